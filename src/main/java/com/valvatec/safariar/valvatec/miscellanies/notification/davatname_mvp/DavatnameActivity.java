/*
 * Hosts a two-page ViewPager under a tab strip and hands all tab logic to DavatnamePresenter
 * through the DavatnameInterface.MainView methods. Each tab has a text label plus a green and a
 * gray dash line. Tab clicks, page swipes and the fragments' finish events all go to the
 * presenter. The presenter then calls back into this activity to move the pager and recolor the
 * tabs. When either fragment reports it finished, changeData forwards to the static callback set
 * through setFinishTask.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_mvp;

import app.data.BaseActivity;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.util.KeyboardUtils;
import compat.ColorResolver;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.miscellanies.notification.accept_reject_fragment_mvp.AcceptRejectFragment;
import com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp.DavatnameFragment;

import ir.valvatec.dcfontview.DCTextView;

public class DavatnameActivity
        extends BaseActivity
        implements DavatnameInterface.MainView {

    // ================= VIEW =================

    private DCTextView titleText;
    private DCTextView davatNameText;
    private DCTextView acceptRejectText;

    private LinearLayout closeLayout;
    private LinearLayout davatNameLayout;
    private LinearLayout acceptRejectLayout;

    private View greenDashDavatName;
    private View grayDashDavatName;
    private View greenDashAcceptReject;
    private View grayDashAcceptReject;

    private ViewPager viewPager;

    private DavatnamePresenter presenter;

    /**
     * Resolved once in loadColors and reused by the four tab text setters instead of resolving the
     * color on every tab change.
     */
    private int greenColor;
    private int grayColor;

    /**
     * Static, so a caller can set it through setFinishTask before the activity is launched. It is
     * shared by every instance and invoked from changeData.
     */
    private static OnFinishTaskInterface finishCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_davatname);

        KeyboardUtils.setup(this);

        // The presenter must exist before setupViewPager, since both the adapter's pages and the
        // default position come from it.
        presenter = new DavatnamePresenter(this);

        bindViews();
        // Colors must be loaded before setupViewPager. getDefaultPosition already styles the tabs
        // with greenColor and grayColor, so loading them later would make the first styling use
        // zero.
        loadColors();
        setupClickListeners();
        setupViewPager();
        presenter.setupTitle();

        // The fragments expose static finish listeners, so this activity points them at its
        // presenter here and removes them again in onDestroy.
        registerFragmentCallbacks();
    }

    // ================= INIT =================

    private void bindViews() {
        titleText            = findViewById(IdRes.title_text);
        davatNameText        = findViewById(IdRes.davat_name_text);
        acceptRejectText     = findViewById(IdRes.accept_reject_text);

        closeLayout          = findViewById(IdRes.close_layout);
        davatNameLayout      = findViewById(IdRes.davat_name_layout);
        acceptRejectLayout   = findViewById(IdRes.accept_reject_layout);

        greenDashDavatName   = findViewById(IdRes.green_dash_davat_name);
        grayDashDavatName    = findViewById(IdRes.gray_dash_davat_name);
        greenDashAcceptReject= findViewById(IdRes.green_dash_accept_reject);
        grayDashAcceptReject = findViewById(IdRes.gray_dash_accept_reject);

        viewPager            = findViewById(IdRes.view_pager);
    }

    private void loadColors() {
        greenColor = ColorResolver.getColor(this, ColorRes.green);
        grayColor  = ColorResolver.getColor(this, ColorRes.gray);
    }

    private void setupClickListeners() {
        closeLayout.setOnClickListener(v -> finish());

        davatNameLayout.setOnClickListener(v ->
                presenter.onDavatNameTabClicked());

        acceptRejectLayout.setOnClickListener(v ->
                presenter.onAcceptRejectTabClicked());
    }

    private void setupViewPager() {
        // The presenter decides the page count and which fragment sits at each position.
        DavatnamePagerAdapter adapter =
                new DavatnamePagerAdapter(presenter, super.getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // getDefaultPosition also applies the first tab's styling. The page change listener is
        // added only afterwards, so this first selection never reaches onPageSelected.
        viewPager.setCurrentItem(presenter.getDefaultPosition());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageScrollStateChanged(int state) {}
            // Fires on swipes and on setCurrentItem calls that change the page, so tab styling
            // follows the pager however the page was changed.
            @Override public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }
        });
    }

    private void registerFragmentCallbacks() {
        DavatnameFragment.setFinishListener(
                () -> presenter.onDavatNameFinished());

        AcceptRejectFragment.setOnFinishListener(
                () -> presenter.onAcceptRejectFinished());
    }

    @Override
    protected void onDestroy() {
        // Clearing the static listeners stops the fragment classes from holding a lambda that
        // still refers to this activity's presenter after the activity is destroyed.
        DavatnameFragment.setFinishListener(null);
        AcceptRejectFragment.setOnFinishListener(null);
        super.onDestroy();
    }

    // ================= STATIC =================

    public static void setFinishTask(OnFinishTaskInterface finishTask) {
        finishCallback = finishTask;
    }

    // ================= MainView =================

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.davatname_title));
    }

    @Override
    public void changeData() {
        // Reached when either fragment finishes, through the presenter's two finish callbacks.
        finishCallback.onFinish();
    }

    // ---- Tabs ----

    @Override
    public void setGreenTextDavatName() {
        davatNameText.setTextColor(greenColor);
    }

    @Override
    public void setGreenTextAcceptReject() {
        acceptRejectText.setTextColor(greenColor);
    }

    @Override
    public void setGrayTextDavatName() {
        davatNameText.setTextColor(grayColor);
    }

    @Override
    public void setGrayTextAcceptReject() {
        acceptRejectText.setTextColor(grayColor);
    }

    // ---- Dash lines ----

    @Override
    public void showGreeenDashDavatName() {
        greenDashDavatName.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGreeenDashDavatName() {
        greenDashDavatName.setVisibility(View.GONE);
    }

    @Override
    public void showGrayDashDavatName() {
        grayDashDavatName.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGrayDashDavatName() {
        grayDashDavatName.setVisibility(View.GONE);
    }

    @Override
    public void showGreenDashAcceptReject() {
        greenDashAcceptReject.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGreenDashAcceptReject() {
        greenDashAcceptReject.setVisibility(View.GONE);
    }

    @Override
    public void showGrayDashAcceptReject() {
        grayDashAcceptReject.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGrayDashAcceptReject() {
        grayDashAcceptReject.setVisibility(View.GONE);
    }

    // ---- ViewPager ----

    @Override
    public int getCurrnetPositionViewPager() {
        // The presenter compares this with a page's position so that a click on the tab already
        // shown is ignored.
        return viewPager.getCurrentItem();
    }

    @Override
    public void setPageViewPager(int page) {
        viewPager.setCurrentItem(page);
    }
}
