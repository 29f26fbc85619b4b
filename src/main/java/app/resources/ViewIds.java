/*
 * Holder of view ids from the app's R.id, read by callers when looking views up in inflated
 * layouts. An id names a view only within the hierarchy it is looked up in, and findViewById
 * returns null when the current layout has no view with that id.
 */
package app.resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class ViewIds {
    private ViewIds() {
    }

    public static final int action_button = R.id.action_button;
    public static final int back_button = R.id.back_button;
    public static final int back_layout = R.id.back_layout;
    public static final int body = R.id.body;
    public static final int dash_view = R.id.dash_view;
    public static final int empty_state = R.id.empty_state;
    public static final int error_view = R.id.error_view;
    /**
     * Field names match the id names exactly, in both camelCase and snake_case, so each can be
     * found in layout XML by the same text.
     */
    public static final int fabAdd = R.id.fabAdd;
    /**
     * This id shares its name with Strings.firebase_title, but that field comes from R.string;
     * they are different resource types and different ints.
     */
    public static final int firebase_title = R.id.firebase_title;
    public static final int gif = R.id.gif;
    public static final int image = R.id.image;
    public static final int layoutBack = R.id.layoutBack;
    public static final int layoutEmpty = R.id.layoutEmpty;
    public static final int layoutError = R.id.layoutError;
    public static final int layoutItem = R.id.layoutItem;
    public static final int layoutMenu = R.id.layoutMenu;
    public static final int layoutRefresh = R.id.layoutRefresh;
    public static final int layoutSending = R.id.layoutSending;
    public static final int normal_view = R.id.normal_view;
    public static final int phone_text = R.id.phone_text;
    /**
     * recyclerView and recycler_view are two separate ids, as are layoutBack and back_layout; a
     * layout that declares one will not answer to the other.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = R.id.recycler_view;
    public static final int retry_button = R.id.retry_button;
    public static final int row_layout = R.id.row_layout;
    public static final int send_layout = R.id.send_layout;
    public static final int sending_view = R.id.sending_view;
    public static final int sharh = R.id.sharh;
    public static final int status_button = R.id.status_button;
    public static final int textEmpty = R.id.textEmpty;
    public static final int textNaamBank = R.id.textNaamBank;
    public static final int textNaamShobe = R.id.textNaamShobe;
    public static final int textName = R.id.textName;
    public static final int textShomareHesab = R.id.textShomareHesab;
    public static final int textTitle = R.id.textTitle;
    public static final int title = R.id.title;
}
