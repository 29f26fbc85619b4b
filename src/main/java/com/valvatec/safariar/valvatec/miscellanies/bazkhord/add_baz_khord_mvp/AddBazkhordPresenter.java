/*
 * Holds the state of one new feedback entry and drives the view through
 * AddBazkhordInterface.MainView. init must run first. It creates the BazkhordEntity, request id
 * and token, and decides whether the topic is fixed by the launching key or must be picked. The
 * image list maps onto the view's four slots, and every change redraws all of them through
 * refreshImages. validate runs BazkhordValidator on the entity, and only on success does
 * submitBazkhord upload the entity and images with BazkhordService. Uploaded links are collected
 * into the entity, and progress and the final result are reported to the view.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp;

import app.accounting.TransactionKind;
import app.database.gen.LinkEntry;
import topic.TopicDetail;
import app.util.ImageUtils;
import app.util.KeyboardUtils;
import context.ActivityContext;
import context.BazkhordEntity;
import ui.validation.ValidationError;
import validator.BazkhordValidator;

import com.valvatec.safariar.valvatec.model.server.upload.BazkhordService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * پرزانتر مسئول ایجاد بازخورد جدید
 * @see AddBazkhordInterface
 */

public class AddBazkhordPresenter
{
    private AddBazkhordInterface.MainView view;
    private BazkhordEntity bazkhordData;
    /**
     * Picked images that are not yet uploaded. An image's position in this list is its slot index
     * in the view.
     */
    private List<LinkEntry> images;
    private String sessionId;
    private String token;
    private ActivityContext serviceCallback;
    /**
     * True when init resolved a topic from the key. In that case onTopicClick does nothing.
     */
    private boolean hasTopic;

    /**
     * ایجاد پرزانتر بازخورد
     */
    AddBazkhordPresenter(AddBazkhordInterface.MainView setBazkhord) {
        this.images = new ArrayList<>();
        this.hasTopic = false;
        this.view = setBazkhord;
    }

    private void handleValidation(ValidationError bazkhord)
    {
        // SUCCESSFULL starts the upload. Any other error is shown as a toast and nothing is sent.
        switch (bazkhord) {
            case SUCCESSFULL:
                submitBazkhord();
                break;
            default:
                view.showErrorValidation(bazkhord);
                break;
        }
    }

    private void addItem(LinkEntry entry) {
        // Each uploaded image's link is appended to the entity, so after a successful send its
        // links list holds what the upload reported.
        bazkhordData.getLinks().add(entry);
    }

    /**
     * ارسال داده ها و شروع ثبت بازخورد
     */
    private void submitBazkhord()
    {
        BazkhordService service;
        // The dialog is sized by the image count before the service starts reporting states.
        view.showActionBarDialog(images.size());
        service = new BazkhordService(sessionId, token, serviceCallback, bazkhordData, images, TypeActionServerEnum.STORE);
        service.setOnUploadImage(entry -> addItem((LinkEntry) entry));
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List list) {
                view.updateStateActionBarDialog(list);
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum s) {
                // The dialog closes on every finish. FINAL_SUCCESS publishes the result and closes
                // the screen, FINAL_ERROR shows the message, and any other state does nothing
                // further.
                view.dismissActionBarDialog();
                if (s == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (s == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    // The entity returned by the service is given the collected links as its
                    // images before it goes to the output listener.
                    BazkhordEntity output = service.getBazkhordEntity();
                    output.setImages(bazkhordData.getLinks());
                    view.setOnChangeBazkhord(output);
                    view.finishBazkhord();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum code) {
                view.dismissActionBarDialog();
                view.showErrorCode(code);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });

        service.startSending();
    }

    /**
     * بروز رسانی نمایش تصاویر
     */
    private void refreshImages() {
        // Example: with 2 images, slots 0 and 1 show pictures and the second loop turns slots 2
        // and 3 into capture placeholders. Math.min keeps the first loop within the four slots.
        for(int i = 0; i < Math.min(images.size(), 4); i++){
            LinkEntry item = images.get(i);
            // Entries built by addImages carry the picked path in the body text. An entry with a
            // base id is instead read from the internal file named by its title text.
            if(item.getBaseId() == null){
                view.setImage(i, item.getBodyText());
            }else{
                view.setImage(i, ImageUtils.getInternalFilePath(item.getTitleText()));
            }
        }
        for(int i = images.size(); i < 4; i++){
            view.setCapture(i);
        }
    }

    /**
     * کلیک بر روی تصویر
     */
    void onImageClick(int index)
    {
        // Only an empty slot opens the source dialog. With 2 images, clicking slot 3 passes 2
        // remaining, while clicking slot 1 does nothing.
        if(index >= images.size())
            view.choseTypeSelectImage(4 - images.size());
    }

    /**
     * تغییر متن بازخورد
     */

    public void setBazkhordText(String bazkhordle) {
        // Requires init to have created bazkhordData.
        bazkhordData.setText(bazkhordle);
    }

    /**
     * کلیک بر روی موضوع
     */
    void onTopicClick()
    {
        if (!hasTopic)
        {
            view.startSelectTopic();
        }
    }

    /**
     * بررسی درستی داده‌ها
     */
    public void validate() {
        // The result comes back through the callback into handleValidation.
        new BazkhordValidator((validationError) -> handleValidation((ValidationError) validationError)).validate(bazkhordData);
    }

    /**
     * افزودن تصویر
     */
    void addImages(ArrayList<String> uri) {
        for(String item : uri)
        {
            LinkEntry entry = new LinkEntry();
            entry.setBodyText(item);
            // Each new entry is tagged with the feedback kind code before it joins the list.
            entry.setKindCode(TransactionKind.FEEDBACK.getCode());
            images.add(entry);
        }
        refreshImages();
    }

    /**
     * تنظیم موضوع انتخاب شده
     */
    void setTopic(long id, String topicDetail)
    {
        bazkhordData.setTopicId(id);
        bazkhordData.setTopicTitle(topicDetail);
        // Shows the plain title string, since the picker returns only the id and title.
        view.setNaamTopic(topicDetail);
    }

    /**
     * حذف تصویر انتخاب شده
     */
    void removeImage(int index)
    {
        // Removing an image shifts the later images down one position, and refreshImages redraws
        // every slot to match.
        images.remove(index);
        refreshImages();
    }

    /**
     * مقدار دهی اولیه
     */
    public void init(String topicKey, String appkey, ActivityContext callback){
        token = appkey;
        serviceCallback = callback;
        // A new request id is made for each screen and passed to the upload service.
        sessionId = KeyboardUtils.generateRequestId();

        TopicDetail topic = TopicDetail.find(topicKey);
        bazkhordData = new BazkhordEntity();

        // When no topic is resolved, the default name is shown, the hint is hidden, and hasTopic
        // stays false so that tapping the topic opens the picker.
        if(topic == null){
            hasTopic = false;
            view.setDefultNaamTopic();
            view.hideHint();
        }else{
            hasTopic = true;
            bazkhordData.setTopicKey(topicKey);
            view.setNaamTopic(topic);
            view.showHint();
            view.setHint(topic);
        }
        view.setTitle();
    }

    /**
     * درخواست ثبت دوربین
     */
    void requestCamera() {
        view.requestCameraPermission();
    }

    /**
     * در خواست ثبت گالری
     */
    void requestGallery() {
        // Example: with 1 image, the gallery may add 3 more, counted from index 1.
        view.startSelectFromGallery(4 - images.size(), images.size());
    }
}
