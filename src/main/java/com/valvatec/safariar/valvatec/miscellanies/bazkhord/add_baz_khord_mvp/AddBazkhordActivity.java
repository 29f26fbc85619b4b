/*
 * Shows a form for composing a feedback entry with a topic, text and up to four images, and hands
 * every decision to AddBazkhordPresenter. onCreate builds the presenter, binds the views, wires
 * the click and text listeners and registers the gallery and camera callbacks. Only then does it
 * call init, so the presenter's first calls back find the views already bound. User actions go to
 * the presenter, which answers through the MainView methods to update the topic, hint, image
 * slots, toasts and send dialog. Slot index i means the same position in the three view arrays and
 * in the presenter's image list. A successful send is passed to the static output listener before
 * the screen closes.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp;

import app.data.BaseActivity;
import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;
import topic.TopicDetail;
import app.util.KeyboardUtils;
import context.ActivityContext;
import context.BazkhordEntity;
import toast.ToastUtils;
import ui.validation.ValidationError;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.dialog.typeselect.TypeSelectDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.base.OnPermissionCamera;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.select_dialog.TypeSelectItem;
import com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server.SendDataDialog;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.mozo_bazkhord_mvp.MozoBazkhordActivity;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import transform.RoundedCornersTransform;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * صفحه ایجاد بازخورد توسط کاربر؛
 * @see BaseActivity
 * @see AddBazkhordInterface
 */
public class AddBazkhordActivity extends BaseActivity implements AddBazkhordInterface.MainView
{
    /**
     * Static, so it is shared by every instance of the screen. It must be set through
     * setOutputListener before the screen is created, and nothing here clears it when the screen
     * closes.
     */
    private static OutputbazkhordInterface outputListener;
    private AddBazkhordPresenter presenter;
    private LinearLayout saveLayout;
    private LinearLayout closeLayout;
    private DCTextView titleText;
    private DCTextView topicText;
    private DCTextView hintText;
    private RelativeLayout topicLayout;
    private DCEditText titleEdit;
    /**
     * Index 0 to 3 in this array and in removeButtons and imageLayouts refers to the same image
     * slot. bindViews fills each array with exactly four views.
     */
    private AppCompatImageView[] imageViews;
    private ImageButton[] removeButtons;
    private LinearLayout[] imageLayouts;
    /**
     * Created only in showActionBarDialog. dismissActionBarDialog and updateStateActionBarDialog
     * both use it, so they depend on that call coming first.
     */
    private SendDataDialog sendDialog;

    /**
     * Both the close button and the back key come here. The screen closes only when the user
     * confirms, and the no answer leaves the form open.
     */
    private void  showCancelDialog(){
        ConfirmDialog dialog = new ConfirmDialog(this, getString(Strings.cancel_message));
        dialog.setListener(new CancelItem()
        {
            @Override
            public void yes() {
                finish();
            }

            @Override
            public void no() {
            }
        });
        dialog.show();
    }

    private void setListeners() {
        saveLayout.setOnClickListener(v -> this.onSaveClicked(v));
        closeLayout.setOnClickListener(v -> this.onCloseClicked(v));
        topicLayout.setOnClickListener(v -> this.onTopicClicked(v));
        titleEdit.setOnChangeText(() -> this.onTitleChanged());
        // index is copied on each pass because the lambda needs an effectively final value, so
        // each slot reports its own position to the presenter.
        for(int i = 0; i < imageViews.length; i++) {
            int index = i;
            imageViews[i].setOnClickListener(v -> this.onImageClicked(index, v));
        }
        for(int i = 0; i < removeButtons.length; i++) {
            int index = i;
            removeButtons[i].setOnClickListener(v -> this.onRemoveImageClicked(index, v));
        }
    }

    private void startPresenter() {
        // Reads the topic key from the launching intent. Any key that TopicDetail.find does not
        // resolve makes the presenter treat the screen as having no preset topic.
        presenter.init(getIntent().getStringExtra("key_topic_bazkhord"), KeyboardUtils.getVersionCode(this), new ActivityContext(this));
    }

    private void bindViews() {
        saveLayout = findViewById(Ids.save_layout);
        closeLayout = findViewById(Ids.close_layout);
        titleText = findViewById(Ids.title_text);
        topicText = findViewById(Ids.topic_text);
        hintText = findViewById(Ids.hint_text);
        topicLayout = findViewById(Ids.topic_layout);
        titleEdit = findViewById(Ids.title_edit);
        imageViews = new AppCompatImageView[4];
        imageViews[0] = findViewById(Ids.image_1);
        imageViews[1] = findViewById(Ids.image_2);
        imageViews[2] = findViewById(Ids.image_3);
        imageViews[3] = findViewById(Ids.image_4);
        removeButtons = new ImageButton[4];
        removeButtons[0] = findViewById(Ids.remove_image_1);
        removeButtons[1] = findViewById(Ids.remove_image_2);
        removeButtons[2] = findViewById(Ids.remove_image_3);
        removeButtons[3] = findViewById(Ids.remove_image_4);
        imageLayouts = new LinearLayout[4];
        imageLayouts[0] = findViewById(Ids.image_layout_1);
        imageLayouts[1] = findViewById(Ids.image_layout_2);
        imageLayouts[2] = findViewById(Ids.image_layout_3);
        imageLayouts[3] = findViewById(Ids.image_layout_4);
    }

    private void onSaveClicked(View v) {
        // The validation result comes back through the presenter's callback. Any exception thrown
        // along the way is caught and printed, so the form stays open instead of crashing.
        try{
            presenter.validate();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void onCloseClicked(View v) {
        showCancelDialog();
    }

    private void onTopicClicked(View v) {
        presenter.onTopicClick();
    }

    private void onTitleChanged() {
        // Sends the whole current text on every change. requireNonNull throws if the field returns
        // null text.
        presenter.setBazkhordText(Objects.requireNonNull(titleEdit.getText()).toString());
    }

    private void onImageClicked(int index, View v) {
        presenter.onImageClick(index);
    }

    private void onRemoveImageClicked(int index, View v) {
        presenter.removeImage(index);
    }

    private void onImagesSelected(ArrayList<String> uri) {
        presenter.addImages(uri);
    }

    private void setupImagePickers() {
        // Gallery picks arrive as a list of strings. A camera capture is wrapped into a
        // one-element list, so both paths go through addImages.
        setOnSelectGallery(this::onImagesSelected);
        setOnPermissionCamera(new OnPermissionCamera() {
            @Override
            public void receiveImageCamera(String absolutePath) {
                ArrayList<String> list = new ArrayList<>();
                list.add(absolutePath);
                presenter.addImages(list);
            }

            @Override
            public void rejectPermissionCamera() {}
        });
    }

    /**
     * Call this before launching the screen so that a saved entry can be delivered to the caller.
     */
    public static void setOutputListener(OutputbazkhordInterface listener) {
        outputListener = listener;
    }

    @Override
    public void choseTypeSelectImage(int remaining) {
        TypeSelectDialog dialog = new TypeSelectDialog(this);
        // The chosen source goes back to the presenter. Camera asks for permission, and gallery
        // opens the picker with the number of free slots.
        dialog.setListener(new TypeSelectItem() {
            @Override
            public void camera() {
                presenter.requestCamera();
            }
            @Override
            public void gallery() {
                presenter.requestGallery();
            }
        });
        dialog.show();
    }

    @Override
    public void dismissActionBarDialog() {
        sendDialog.dismiss();
    }

    @Override
    public void finishBazkhord() {
        finish();
    }

    @Override
    public void hideHint() {
        hintText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code used in startSelectTopic, so only a topic picked in
        // MozoBazkhordActivity and returned with an OK result is applied.
        if (requestCode == 233 && resultCode == RESULT_OK)
        {
            // A missing id extra yields 0.
            long id = data.getLongExtra("id_mozo", 0);
            String title = data.getStringExtra("title_mozo");
            presenter.setTopic(id, title);
        }
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_add_bazkhord);
        KeyboardUtils.hideKeyboard(this);
        // The presenter is created before bindViews, and startPresenter runs last. This order
        // matters because init immediately calls view methods that use the bound text views.
        presenter = new AddBazkhordPresenter(this);
        bindViews();
        setListeners();
        setupImagePickers();
        startPresenter();
    }

    @Override
    public void requestCameraPermission() {
        // Only forwards to BaseActivity. The captured file later arrives through
        // receiveImageCamera, registered in setupImagePickers.
        super.requestCameraPermission();
    }

    @Override
    public void setCapture(int address) {
        // Marks an empty slot: the capture icon is centered, and that slot's image layout is
        // hidden.
        imageViews[address].setScaleType(ImageView.ScaleType.CENTER);
        imageViews[address].setImageResource(Drawables.ic_capture);
        imageLayouts[address].setVisibility(View.GONE);
    }

    @Override
    public void setDefultNaamTopic() {
        topicText.setText(getString(Strings.default_topic));
    }

    @Override
    public void setHint(TopicDetail topic) {
        hintText.setText(topic.getHint(this));
    }

    @Override
    public void setImage(int index, String path) {
        // CENTER_CROP fills the slot with the picture, unlike the centered capture icon, and the
        // slot's layout is shown again.
        imageViews[index].setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(path).transform(new RoundedCornersTransform(KeyboardUtils.getSessionId())).into(imageViews[index]);
        imageLayouts[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void setImageDefult(int address) {
        imageViews[address].setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(Drawables.default_image).into(imageViews[address]);
        imageLayouts[address].setVisibility(View.VISIBLE);
    }

    @Override
    public void setNaamTopic(TopicDetail topic) {
        topicText.setText(topic.getTitle(this));
    }

    @Override
    public void setOnChangeBazkhord(BazkhordEntity bazkhord) {
        // When no listener was registered, the entry is dropped here.
        if (outputListener != null)
        {
            outputListener.onOutput(bazkhord);
        }
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(Strings.add_bazkhord_title));
    }

    @Override
    public void showActionBarDialog(int k) {
        // k is the image count passed by submitBazkhord. Each send creates a new dialog and
        // replaces the stored reference.
        sendDialog = new SendDataDialog(this, k);
        sendDialog.show();
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum code) {
        ToastUtils.show(this, code.getMessage(this), ToastUtils.DEFAULT_STYLE, 3);
    }

    @Override
    public void showErrorMessage(String m) {
        ToastUtils.show(this, m, ToastUtils.DEFAULT_STYLE, 3);
    }

    @Override
    public void showErrorValidation(ValidationError error) {
        ToastUtils.show(this, error.getMessage(this), ToastUtils.DEFAULT_STYLE, 3);
    }

    @Override
    public void showHint() {
        hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessMessage(String m) {
        ToastUtils.show(this, m, ToastUtils.DEFAULT_STYLE, 1);
    }

    @Override
    public void startSelectFromGallery(int limit, int current) {
        // limit is the number of free slots and current is the count already chosen, as passed by
        // requestGallery.
        super.selectFromGallery(limit, current);
    }

    @Override
    public void startSelectTopic() {
        Intent intent = new Intent(this, MozoBazkhordActivity.class);
        // The result returns in onActivityResult under the same code, 233.
        startActivityForResult(intent, 233);
    }

    @Override
    public void updateStateActionBarDialog(List<StateSendDataToServerEnum> list) {
        sendDialog.setStates(list);
    }

    @Override
    public void setNaamTopic(String title)
    {
        // Used after a topic is picked from the list, where only its title string comes back. The
        // TopicDetail overload serves a preset topic.
        topicText.setText(title);
    }
}
