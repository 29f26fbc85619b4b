/*
 * Shows up to three sections in one RecyclerView: pardakhtItems, then daryaftItems, then notes,
 * each preceded by a header row only when it has entries. upData copies in new lists, and
 * reset_HeaderPos works out where each header falls. getItemViewType, getItemCount and
 * onBindViewHolder all derive positions from the same section sizes, so they must stay in step.
 * Pardakht and daryaft rows are Member entries whose code picks a payment or receipt lookup. Note
 * rows are Catalog entries whose long click opens an edit/delete menu, forwarded through
 * NoteMenuListener to the registered noteListener.
 */
package app.calendar4;

import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;

import app.accounting.PaymentDirection;
import app.data2.ContactRepository;
import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;
import app.data2.UserSession;
import app.database.gen.Catalog;
import app.database.gen.ConnectionRecord;
import app.database.gen.Property;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.calendar.PersianDateUtils;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.util.PersianNumbers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.main.calender.OnChangeNoteCalenderInterface;
import com.valvatec.safariar.valvatec.main.main.MainActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter {

    private static final int SECTION_HEADER = 0;
    private static final int SECTION_ITEM = 1;

    private List notes;
    private List pardakhtItems;
    private List daryaftItems;

    private Activity activity;
    private OnChangeNoteCalenderInterface noteListener;

    /**
     * Header positions, set to -1 when their section is empty; -1 never matches a real adapter
     * position.
     */
    private int notePosHeader = -1;
    private int naPardakhtPosHeader = -1;
    private int topPosHeader = -1;


    NoteAdapter(Activity activity) {
        this.notes = new ArrayList();
        this.pardakhtItems = new ArrayList();
        this.daryaftItems = new ArrayList();

        this.activity = activity;
        reset_HeaderPos();
    }

    /**
     * Static accessor that lets NoteMenuListener reach the listener. It returns null until
     * setNoteListener has been called.
     */
    static OnChangeNoteCalenderInterface getNoteListener(NoteAdapter adapter) {
        return adapter.noteListener;
    }

    void setNoteListener(OnChangeNoteCalenderInterface noteListener) {
        this.noteListener = noteListener;
    }


    /**
     * Copies each list into the adapter's own lists. It then recomputes the headers before
     * notifying, because view types read those positions.
     */
    void upData(List notes, List pardakhtItems, List daryaftItems) {
        this.notes.clear();
        this.notes.addAll(notes);
        this.pardakhtItems.clear();
        this.pardakhtItems.addAll(pardakhtItems);
        this.daryaftItems.clear();
        this.daryaftItems.addAll(daryaftItems);
        reset_HeaderPos();
        notifyDataSetChanged();
    }

    /**
     * Example: 2 pardakht, 3 daryaft and 1 note give headers at 0, 3 and 7, with rows at 1-2, 4-6
     * and 8.
     */
    private void reset_HeaderPos() {
        notePosHeader = -1;
        naPardakhtPosHeader = -1;
        topPosHeader = -1;

        if (pardakhtItems.size() != 0) naPardakhtPosHeader = 0;
        if (daryaftItems.size() != 0) {
            if (pardakhtItems.size() == 0) {
                topPosHeader = 0;
            } else
                topPosHeader = naPardakhtPosHeader + pardakhtItems.size() + 1;
        }

        if (notes.size() != 0) {
            // The first two branches use the same formula. The note header follows the daryaft
            // section whenever it exists, otherwise the pardakht section, otherwise it comes first
            // at 0.
            if (daryaftItems.size() != 0 && pardakhtItems.size() != 0)
                notePosHeader = topPosHeader + daryaftItems.size() + 1;
            else if (daryaftItems.size() != 0 && pardakhtItems.size() == 0)
                notePosHeader = topPosHeader + daryaftItems.size() + 1;
            else if (daryaftItems.size() == 0 && pardakhtItems.size() != 0)
                notePosHeader = naPardakhtPosHeader + pardakhtItems.size() + 1;
            else
                notePosHeader = 0;

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == naPardakhtPosHeader) {
            return SECTION_HEADER;
        }
        if (position == topPosHeader) {
            return SECTION_HEADER;
        }
        if (position == notePosHeader) {
            return SECTION_HEADER;
        }
        return SECTION_ITEM;
    }

    @Override
    public int getItemCount() {

        // Counts one header per non-empty section; the example above totals 3 headers plus 6 rows,
        // which is 9.
        int countHeader = 0;
        if (pardakhtItems.size() != 0) countHeader++;
        if (daryaftItems.size() != 0) countHeader++;
        if (notes.size() != 0) countHeader++;


        return countHeader + daryaftItems.size() + pardakhtItems.size() + notes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than SECTION_ITEM, meaning a header, gets the header layout.
        RecyclerView.ViewHolder holder;
        if (viewType == SECTION_ITEM) {
            View view = (LayoutInflater.from(activity)).inflate(ResourceIds.item_calndar_note, parent, false);
            holder = new NoteViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.i_territory, parent, false);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == naPardakhtPosHeader) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.territoryTitle.setText(activity.getString(ResourceIds2.pardakht));
        } else if (position == topPosHeader) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.territoryTitle.setText(activity.getString(ResourceIds2.daryaft));
        } else if (position == notePosHeader) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.territoryTitle.setText(activity.getString(ResourceIds2.note));
        } else {
            // haveTopHeader is true when the pardakht section exists, and havaNotePosHeader when
            // the daryaft section exists. Each adds one header to the offsets below.
            boolean haveTopHeader;
            if (pardakhtItems.size() > 0) haveTopHeader = true;
            else haveTopHeader = false;

            boolean havaNotePosHeader;
            if (daryaftItems.size() > 0) havaNotePosHeader = true;
            else havaNotePosHeader = false;

            NoteViewHolder viewHolder = (NoteViewHolder) holder;
            // With a pardakht section, its rows occupy positions 1 through its size, so position -
            // 1 is the index. With no such section this branch never matches, since position 0 is
            // then a header.
            if (position <= pardakhtItems.size()) {
                int positionNote = position - 1;

                final Member member = (Member) pardakhtItems.get(positionNote);
                ConnectionRecord connection = null;
                ProjectRecord projectRecord = null;
                // The code from getCount selects which lookup runs, keyed by the server id in
                // getAmount. With neither code, both records stay null and bindPaymentRow gets no
                // prefix or contact.
                if (member.getCount() == PaymentDirection.PARDAKHT.getCode()) {
                    connection = PaymentRepository.findPaymentByServerId(UserSession.getProjectId(), member.getAmount());
                } else if (member.getCount() == PaymentDirection.DARYAFT.getCode()) {
                    projectRecord = ReceiptHelper.getReceiptByServerId(UserSession.getProjectId(), member.getAmount());
                }

                // The divider shows on every row except the last in its section.
                bindPaymentRow(viewHolder, positionNote != pardakhtItems.size() - 1, member, connection, projectRecord);

            } else if (position <= pardakhtItems.size() + daryaftItems.size() + (haveTopHeader ? 1 : 0)) {
                // Example with 2 pardakht and 3 daryaft: positions 4-6, minus 2 rows, minus the
                // pardakht header, minus the daryaft header, give indexes 0-2.
                int id_inner = position - pardakhtItems.size() - 1 - (haveTopHeader ? 1 : 0);
                final Member member = (Member) daryaftItems.get(id_inner);
                ConnectionRecord connection = null;
                ProjectRecord projectRecord = null;
                if (member.getCount() == PaymentDirection.PARDAKHT.getCode()) {
                    connection = PaymentRepository.findPaymentByServerId(UserSession.getProjectId(), member.getAmount());
                } else if (member.getCount() == PaymentDirection.DARYAFT.getCode()) {
                    projectRecord = ReceiptHelper.getReceiptByServerId(UserSession.getProjectId(), member.getAmount());
                }
                bindPaymentRow(viewHolder, id_inner != daryaftItems.size() - 1, member, connection, projectRecord);
            } else {

                // Note rows never show the title line and always show the divider.
                viewHolder.tv_title.setVisibility(View.GONE);
                viewHolder.v_style.setVisibility(View.VISIBLE);

                // Subtracts the rows and headers of the earlier sections and the note header.
                // Example with 2 pardakht and 3 daryaft: position 8 - 2 - 1 - 3 - 1 - 1 = 0.
                position = position - pardakhtItems.size() - (haveTopHeader ? 1 : 0) - daryaftItems.size() - (havaNotePosHeader ? 1 : 0) - 1;

                final Catalog note = (Catalog) notes.get(position);
                Property contact = ContactRepository.findContactByServerId(UserSession.getProjectId(), note.getUnitId());

                String sub = "";
                if (contact != null) sub += ContactRepository.getFullName(contact) + " - ";
                sub += note.getName();

                viewHolder.tv_sub_title.setText(sub);

                // Replaces whatever long-click listener a recycled holder had with this note's
                // menu.
                viewHolder.rl_internal.setOnLongClickListener(view -> onNoteLongClick(note, view));

            }
        }
    }

    /**
     * The menu opens only when the activity reports a logged-in user. An activity that is not a
     * MainActivity fails the cast, and the catch prints the error. It returns false, so the long
     * click is not consumed.
     */
    private boolean onNoteLongClick(final Catalog note, View view) {
        try {
            if (((MainActivity) activity).isLoggedIn()) {
                MenuDialog menuDialog = new MenuDialog(activity, activity.getString(ResourceIds2.change) + " " + activity.getString(ResourceIds2.note_item));
                menuDialog.setOnChangeDataListener(new NoteMenuListener(this, note));
                menuDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    private void bindPaymentRow(NoteViewHolder viewHolder, boolean showDivider, Member member, ConnectionRecord connectionRecord, ProjectRecord projectRecord) {
        if (showDivider) {
            viewHolder.v_style.setVisibility(View.VISIBLE);
        } else {
            viewHolder.v_style.setVisibility(View.GONE);
        }

        viewHolder.tv_title.setVisibility(View.VISIBLE);
        // Resets the long click to a no-op, because a holder recycled from a note row would
        // otherwise keep that note's menu.
        viewHolder.rl_internal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        String prefix = "";
        Property contact = null;
        // A payment record finds the contact through getSizeLimit and uses the payment prefix. A
        // receipt record finds it through getSourceId and uses the receipt prefix.
        if (connectionRecord != null) {
            contact = ContactRepository.findContactByServerId(UserSession.getProjectId(), connectionRecord.getSizeLimit());
            prefix = activity.getString(ResourceIds2.payment) + " - ";
        } else if (projectRecord != null) {
            contact = ContactRepository.findContactByServerId(UserSession.getProjectId(), projectRecord.getSourceId());
            prefix = activity.getString(ResourceIds2.receipt) + " - ";

        }

        String title = "";
        // The title is the prefix, a space and the last name in Persian digits, then the date
        // label and getFirstName formatted as a Persian date. An empty or null last name leaves
        // just the prefix before the date part.
        if (member.getLastName() != null && !member.getLastName().equals("")) {
            title = prefix + " " + PersianNumbers.toPersianDigitsString(member.getLastName());
        } else {
            title = prefix;
        }
        title += " " + activity.getString(ResourceIds2.date_title) + " " + PersianDateUtils.formatDatePersian(activity, member.getFirstName());

        viewHolder.tv_title.setText(title);

        // The subtitle is the contact's full name plus " - " when a contact is found, then the
        // payment host or the receipt title.
        String sub = "";
        if (contact != null)
            sub += ContactRepository.getFullName(contact) + " - ";

        if (connectionRecord != null) {
            sub += connectionRecord.getHost();
        } else if (projectRecord != null) {
            sub += projectRecord.getTitle();
        }
        viewHolder.tv_sub_title.setText(sub);
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {

        DCTextView tv_title, tv_sub_title;
        RelativeLayout rl_internal;
        View v_style;

        public NoteViewHolder(View itemView) {
            super(itemView);
            tv_title = (DCTextView) itemView.findViewById(IdRes.tv_Note_Title);
            tv_sub_title = (DCTextView) itemView.findViewById(IdRes.tv_note_sub_title);
            rl_internal = (RelativeLayout) itemView.findViewById(IdRes.note_rl_conatainner);
            v_style = itemView.findViewById(IdRes.v_note_style);
        }
    }

    /**
     * Header row; this adapter only sets territoryTitle.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        DCTextView territoryTitle;
        RelativeLayout internalContainer;

        HeaderViewHolder(View itemView) {
            super(itemView);
            territoryTitle = (DCTextView) itemView.findViewById(IdRes.tv_territory_title);
            internalContainer = (RelativeLayout) itemView.findViewById(IdRes.territory_rl_internal);
        }
    }
}
