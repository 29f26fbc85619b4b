/*
 * Shows a summary screen for one contact. The header shows initials, full name, phone, an active
 * toggle and an avatar background, and a ViewPager of NerkhPagerAdapter pages sits under two tabs.
 * A popup menu offers edit, which opens AddMokhatabActivity for a result, and delete, which asks
 * for confirmation and then sends a server DELETE. The favourite button flips the contact's active
 * flag and sends an UPDATE, reverting the flag if that fails. After a successful edit or update,
 * refreshData reloads the contact, setupPager rebuilds the pages, and RESULT_OK is set for the
 * caller.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import app.accounting.SettingsCategory;
import app.data.BaseActivity;
import app.data2.CodingRepository;
import app.data2.ContactRepository;
import app.data2.UserSession;
import app.database.gen.Property;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.ui.LoadingDialog;
import app.util.AvatarProvider;
import compat.ColorResolver;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import toast.ToastUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.model.server.upload.ContactService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.widgets.mokhatab.add.AddMokhatabActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class KholaseEtelaatMokhatabActivity extends BaseActivity {

    private ImageButton closeButton;
    private ImageButton moreButton;
    private Toolbar toolbar;
    private DCTextView titleText;
    private LinearLayout addLayout;
    private LinearLayout deleteLayout;
    private View menuView;
    /**
     * Static, so every instance of this activity shares one flag. onCreate resets it to false.
     */
    private static boolean popupVisible;

    private DCTextView nameText;
    private DCTextView subtitleText;
    private DCTextView noteText;
    private RelativeLayout headerLayout;
    private LinearLayout firstTabLayout;
    private DCTextView firstTabText;
    private LinearLayout secondTabLayout;
    private DCTextView secondTabText;
    private ViewPager viewPager;
    private NerkhPagerAdapter pagerAdapter;
    private View firstPageBar;
    private View secondPageBar;
    private View firstPageView;
    private View secondPageView;
    private ImageButton favoriteButton;

    private long contactId;
    private Property contact;
    private View dimView;
    private LinearLayout bottomView;

    private void sendUpdate() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // The flag is flipped in memory before ContactService is built so that the request carries
        // the new value. Both failure callbacks flip it back. Example: an active contact is sent
        // as inactive, and on FINAL_ERROR it becomes active again.
        contact.setActive(!contact.isActive());

        SendDataHandeler sendData = new ContactService(contact,
                CodingRepository.getCodingsByModel(SettingsCategory.CONTACT, contact.getId()), new ArrayList<>(), TypeActionServerEnum.UPDATE);
        sendData.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                loadingDialog.dismiss();
                // Any state other than FINAL_ERROR or FINAL_SUCCESS only dismisses the loading
                // dialog.
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    contact.setActive(!contact.isActive());
                    showErrorMessage(message);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    showSuccessMessage(message);
                    setResult(RESULT_OK);
                    // refreshData must come before setupPager, because the pager is rebuilt from
                    // the reloaded contact's id. It also redraws the favourite icon from the
                    // stored state.
                    refreshData();
                    setupPager();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                loadingDialog.dismiss();
                contact.setActive(!contact.isActive());
                ToastUtils.show(KholaseEtelaatMokhatabActivity.this, onErrorCodeEnum.getMessage(KholaseEtelaatMokhatabActivity.this), ToastUtils.defaultConfig, 3);
            }

            @Override
            public void onInvalidUser() {
                loadingDialog.dismiss();
                // Reloading replaces the in-memory contact, whose active flag was flipped, before
                // the activity's invalid-user handling runs.
                refreshData();
                KholaseEtelaatMokhatabActivity.this.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {
            }
        });
        sendData.startSending();
    }

    /**
     * Nothing is sent unless the user answers yes; no leaves everything unchanged.
     */
    private void confirmDelete() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(ResourceIds2.delete_contact_message));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                final LoadingDialog loadingDialog = new LoadingDialog(KholaseEtelaatMokhatabActivity.this);
                loadingDialog.show();
                SendDataHandeler sendData = new ContactService(contact,
                        new ArrayList<>(), new ArrayList<>(), TypeActionServerEnum.DELETE);
                sendData.setOnMessageResultServer(new OnMessageResultServer() {
                    @Override
                    public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                        loadingDialog.dismiss();
                        if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                            ToastUtils.show(KholaseEtelaatMokhatabActivity.this, message, ToastUtils.defaultConfig, 1);
                            // On success the screen closes with RESULT_OK so the caller can
                            // refresh. On FINAL_ERROR it stays open and only shows the message.
                            setResult(RESULT_OK);
                            finish();
                        } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                            ToastUtils.show(KholaseEtelaatMokhatabActivity.this, message, ToastUtils.defaultConfig, 3);
                        }

                    }

                    @Override
                    public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                        loadingDialog.dismiss();
                        ToastUtils.show(KholaseEtelaatMokhatabActivity.this, onErrorCodeEnum.getMessage(KholaseEtelaatMokhatabActivity.this), ToastUtils.defaultConfig, 3);
                    }

                    @Override
                    public void onInvalidUser() {
                        KholaseEtelaatMokhatabActivity.this.onInvalidUser();
                    }

                    @Override
                    public void onChangeStateSendData(List list) {

                    }
                });
                sendData.startSending();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();
    }

    private void startAddActivity() {
        Intent intent = new Intent(this, AddMokhatabActivity.class);
        intent.putExtra("id_contact", contact.getId());
        // The request code 5545 is matched in onActivityResult.
        startActivityForResult(intent, 5545);
    }

    private void showSecondPage() {
        // This method and showFirstPage each set all six views. Afterwards only one page view and
        // one bar are visible, and the tab text colours are swapped.
        viewPager.setCurrentItem(1);

        secondPageView.setVisibility(View.VISIBLE);
        firstPageView.setVisibility(View.GONE);

        firstPageBar.setVisibility(View.GONE);
        secondPageBar.setVisibility(View.VISIBLE);
        firstTabText.setTextColor(ColorResolver.getColor(this, ColorRes.accent));
        secondTabText.setTextColor(ColorResolver.getColor(this, ColorRes.gray));
    }

    private void showFirstPage() {
        viewPager.setCurrentItem(0);
        secondPageView.setVisibility(View.GONE);
        firstPageView.setVisibility(View.VISIBLE);

        firstPageBar.setVisibility(View.VISIBLE);
        secondPageBar.setVisibility(View.GONE);
        firstTabText.setTextColor(ColorResolver.getColor(this, ColorRes.gray));
        secondTabText.setTextColor(ColorResolver.getColor(this, ColorRes.accent));
    }

    private void readContactId() {
        // -1 is used when the intent carries no contact id.
        contactId = getIntent().getLongExtra("id_contact", -1);
    }

    private void bindViews() {
        titleText = findViewById(IdRes.title);
        closeButton = findViewById(IdRes.btn_close);
        moreButton = findViewById(IdRes.btn_more);
        addLayout = findViewById(IdRes.layout_add);
        deleteLayout = findViewById(IdRes.layout_delete);
        menuView = findViewById(IdRes.menu);
        toolbar = findViewById(IdRes.toolbar);
        dimView = findViewById(IdRes.dim_view);
        bottomView = findViewById(IdRes.bottom_view);
        nameText = findViewById(IdRes.txt_name);
        subtitleText = findViewById(IdRes.txt_subtitle);
        noteText = findViewById(IdRes.txt_note);
        headerLayout = findViewById(IdRes.header);
        viewPager = findViewById(IdRes.view_pager);
        firstTabLayout = findViewById(IdRes.tab_first);
        firstPageView = findViewById(IdRes.page_first);
        secondPageView = findViewById(IdRes.page_second);
        secondTabLayout = findViewById(IdRes.tab_second);
        secondPageBar = findViewById(IdRes.bar_second);
        firstPageBar = findViewById(IdRes.bar_first);
        firstTabText = findViewById(IdRes.txt_tab_first);
        secondTabText = findViewById(IdRes.txt_tab_second);
        favoriteButton = findViewById(IdRes.btn_favorite);
    }

    private void refreshData() {
        // resetPrototypes runs before every contact lookup, the same as in the detail fragment's
        // constructor.
        MyApplication.getApiClient().resetPrototypes();

        contact = ContactRepository.findContactByServerId(UserSession.getProjectId(), contactId);

        nameText.setText(ContactRepository.getInitials(contact));
        subtitleText.setText(ContactRepository.getFullName(contact));

        // A contact without a phone shows empty text, so text from an earlier refresh does not
        // linger.
        if (contact.getPhone() != null) noteText.setText(contact.getPhone());
        else noteText.setText("");

        Drawable notActive = ContextCompat.getDrawable(getApplicationContext(), DrawableRes.ic_inactive);
        Drawable ba = ContextCompat.getDrawable(getApplicationContext(), DrawableRes.ic_active);
        // Only the active icon is wrapped and tinted; the inactive one is used as loaded.
        // requireNonNull throws if the active drawable cannot be loaded.
        ba = DrawableCompat.wrap(Objects.requireNonNull(ba));
        DrawableCompat.setTint(ba, getResources().getColor(ColorRes.favorite_tint));

        if (contact.isActive()) {
            favoriteButton.setBackground(ba);
        } else {
            favoriteButton.setBackground(notActive);
        }

        AvatarProvider avatarProvider = new AvatarProvider(this);
        // The avatar is chosen from the contact id narrowed to int, so ids beyond the int range
        // wrap around.
        headerLayout.setBackground(avatarProvider.getAvatar((int) contact.getId().longValue()));
    }

    private void setupPager() {
        // removing previous
        viewPager.setAdapter(null);
        pagerAdapter = null;

        pagerAdapter = new NerkhPagerAdapter(contact.getId(), super.getSupportFragmentManager());
        // The static listener is replaced on every rebuild. Detail fragments restored by the
        // fragment manager then call this activity's hideMenuIfShown.
        NerkhPagerAdapter.setFinishListener(this::hideMenuIfShown);

        viewPager.setAdapter(pagerAdapter);
        // The pager opens on item 1.
        viewPager.setCurrentItem(1);

        viewPager.setOnClickListener(v -> onPagerClick(v));
        // Any page selection closes the menu first and then syncs the tabs. Item 1 maps to
        // showSecondPage and item 0 to showFirstPage.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int tabNum) {
                menuView.setVisibility(View.GONE);
                popupVisible = false;
                if (tabNum == 1) {
                    showSecondPage();
                } else if (tabNum == 0) {
                    showFirstPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        firstTabLayout.setOnClickListener(v -> onFirstTabClick(v));
        secondTabLayout.setOnClickListener(v -> onSecondTabClick(v));
    }

    private void onPagerClick(View v) {
        hideMenuIfShown();
    }

    private void onFirstTabClick(View v) {
        // The first tab leads to item 1 and the second tab to item 0. If the tap only closed an
        // open menu, hideMenuIfShown returns false and the page stays as it is.
        if (hideMenuIfShown()) {
            if (viewPager.getCurrentItem() != 1) {
                showSecondPage();
            }
        }
    }

    private void onSecondTabClick(View v) {
        if (hideMenuIfShown()) {
            if (viewPager.getCurrentItem() != 0) {
                showFirstPage();
            }
        }
    }

    private void showMenu(View v) {
        // Showing the menu twice does nothing extra. bringToFront followed by the parent's
        // relayout and invalidate makes the menu draw above its siblings.
        if (!popupVisible) {
            menuView.bringToFront();
            menuView.getParent().requestLayout();
            ((View) menuView.getParent()).invalidate();
            menuView.setVisibility(View.VISIBLE);
            popupVisible = true;
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * The menu is closed before leaving, so it is not shown on return.
     */
    private void onAddClick(View v) {
        menuView.setVisibility(View.GONE);
        popupVisible = false;
        startAddActivity();
    }

    private void onDeleteClick(View v) {
        menuView.setVisibility(View.GONE);
        popupVisible = false;
        confirmDelete();
    }

    private void onSaveClick(View v) {
        sendUpdate();
    }

    /**
     * Returning true consumes the touch, so a tap on the dim area only closes the menu.
     */
    private boolean onDimTouch(View v, MotionEvent event) {
        menuView.setVisibility(View.GONE);
        popupVisible = false;
        return true;
    }

    /**
     * Same as the dim view: the touch is consumed and only the menu closes.
     */
    private boolean onBottomTouch(View v, MotionEvent event) {
        menuView.setVisibility(View.GONE);
        popupVisible = false;
        return true;
    }

    private void bindClickListeners() {
        titleText.setText(getString(ResourceIds2.contact_summary));

        moreButton.setOnClickListener(v -> showMenu(v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
        addLayout.setOnClickListener(v -> onAddClick(v));
        deleteLayout.setOnClickListener(v -> onDeleteClick(v));
        favoriteButton.setOnClickListener(v -> onSaveClick(v));
    }

    private void bindTouchListeners() {
        dimView.setOnTouchListener((v, event) -> onDimTouch(v, event));
        bottomView.setOnTouchListener((v, event) -> onBottomTouch(v, event));
    }

    /**
     * Hides the popup menu if it is shown; returns true only when it was already hidden.
     */
    public boolean hideMenuIfShown() {
        // Example: with the menu open, the first call hides it and returns false, and a second
        // call returns true.
        if (popupVisible) {
            popupVisible = false;
            menuView.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit started with request code 5545 is handled. It passes RESULT_OK on
        // and rebuilds the header and pages.
        if (requestCode == 5545 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            refreshData();
            setupPager();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_kholase_etelaat_mokhatab);

        // Cleared here because the static flag may still be true from an earlier instance.
        popupVisible = false;

        // The order matters. The id must be read before refreshData, views must be bound before
        // any listener or text is set, and setupPager needs the contact loaded by refreshData.
        readContactId();
        bindViews();
        bindClickListeners();
        setSupportActionBar(toolbar);
        bindTouchListeners();
        refreshData();
        setupPager();
    }
}
