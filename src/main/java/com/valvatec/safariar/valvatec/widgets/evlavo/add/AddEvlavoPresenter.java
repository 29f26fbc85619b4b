/*
 * Loads, edits and saves one evlavo record (a Memo) together with its coding levels
 * (Measurements). init fetches the record and codings for the given id and fills the form. When no
 * record is found, it creates a new Memo for the current project instead. The view's watchers then
 * write edits into evlavo and codings through the setters. applyItemSelection resizes the coding
 * list and updateView mirrors it into six rows. onSaveClick validates first; save then sends a
 * store or update request and returns the resulting id.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.add;

import app.data.BasePresenter;

import app.database.gen.Measurement;
import app.database.gen.Memo;

import app.accounting.ConstructionStage;
import app.accounting.SettingsCategory;
import app.accounting.Weekday;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.EvlavoService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import app.data2.EvlavoRepository;
import app.data2.CodingRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;

import context.OptionItem;

import app.validation.ItemValidator;

import ui.validation.ValidationError;

import java.util.ArrayList;
import java.util.List;

public class AddEvlavoPresenter extends BasePresenter {
    private Memo             evlavo;
    /**
     * Whether the coding section is enabled for the project; set once in init and read by
     * updateView.
     */
    private boolean          coding = false;
    /**
     * Coding levels in order, with index i shown in row i; replaced in init and resized by
     * applyItemSelection.
     */
    private List<Measurement> codings = new ArrayList<>();

    AddEvlavoPresenter(AddEvlavoInterface.MainView view) {
        super(view);
    }

    private void handleResult(ValidationError error) {
        // Only a SUCCESSFULL validation reaches save; any other result is shown as an error code
        // and nothing is sent.
        if (error == ValidationError.SUCCESSFULL) {
            save();
        } else {
            ((AddEvlavoInterface.MainView) getView()).showErorrCode(error);
        }
    }

    // Shows up to six coding fields, one per coding level
    private void updateView() {
        if (coding) {
            ((AddEvlavoInterface.MainView) getView()).showLayoutCoding();
            if(codings.size()==0)
            {
                ((AddEvlavoInterface.MainView) getView()).hideLayoutItemsCodings();
            }
            else {
                ((AddEvlavoInterface.MainView) getView()).showLayoutItemsCodings();
                // With three codings, rows 0 to 2 are shown with their labels (a null label
                // becomes empty text) and rows 3 to 5 are hidden and cleared. Codings past the
                // sixth get no row.
                for (int i = 0; i < 6; i++)
                    if (i < codings.size()) {
                        ((AddEvlavoInterface.MainView) getView()).showItemCodings(i);
                        ((AddEvlavoInterface.MainView) getView()).setTextItemCodings(i,codings.get(i).getLabel()!=null?codings.get(i).getLabel():"");

                    } else {
                        ((AddEvlavoInterface.MainView) getView()).hideItemCodings(i);
                        ((AddEvlavoInterface.MainView) getView()).setTextItemCodings(i,"");
                    }
            }
            ((AddEvlavoInterface.MainView) getView()).setTextTedadSath(Weekday.
                    fromCode(codings.size()).getLabel());
        } else {
            ((AddEvlavoInterface.MainView) getView()).hideLayoutCoding();
        }
    }

    public void setCodingValue(String s, int tag) {
        // Rows at or beyond the coding count are hidden, and clearing them in updateView fires
        // their watchers, so this guard drops those writes.
        if (tag < codings.size())
            codings.get(tag).setLabel(s);
    }

    /**
     * evlavo is null until init runs, so these setters rely on init having been called first.
     */
    public void setName(String s) {
        evlavo.setTitle(s);
    }

    public void setDescription(String s) {
        evlavo.setNote(s);
    }

    public void onCancelClick() {
        ((AddEvlavoInterface.MainView) getView()).showCancelDialog();
    }

    public void onSelectItemClick() {

        ((AddEvlavoInterface.MainView) getView()).startSelectItemSatheCode(Weekday.buildItems());

    }

    public void onSaveClick() {
        ItemValidator itemValidator = new ItemValidator
                (o -> handleResult((ValidationError) o));

        itemValidator.validate(evlavo, codings);

    }
    public void init(Long id) {

        MyApplication.getApiClient().getDatabase();

        // The setting and the record are looked up under the session's project id; the codings are
        // looked up by model type and id.
        coding= ProjectSettingHelper.isSettingEnabledA(UserSession.getProjectId());
        evlavo= EvlavoRepository.findEvlavo(UserSession.getProjectId(), id);
        codings= CodingRepository.getCodingsByModel
                (SettingsCategory.EVLAVO, id);

        // A null result means a new record: a fresh Memo tied to the current project is used, and
        // save chooses STORE for it while its id is null.
        if(evlavo==null) {
            evlavo= new Memo();
            evlavo.setProjectId(UserSession.getProjectId());
            ((AddEvlavoInterface.MainView) getView()).setTitleAdd();
        }
        else {
            ((AddEvlavoInterface.MainView) getView()).setTitleEdit();
        }

        ((AddEvlavoInterface.MainView) getView()).setName(evlavo.getTitle() == null ? "" : evlavo.getTitle());
        ((AddEvlavoInterface.MainView) getView()).setSharh(evlavo.getNote() != null ? evlavo.getNote() : "");
        updateView();
    }

    // Trims or extends the coding list to the selected number of levels
    public void applyItemSelection(OptionItem item) {

        Weekday city = (Weekday) item.getValue();
        // Choosing a count of 2 with four codings removes indices 3 then 2. Choosing 3 with one
        // coding appends two new Measurements with heights 2 and 3.
        if (codings.size() > city.getCode()) {
            for (int k =codings.size() - 1; k >= city.getCode(); k--) {
                codings.remove(k);
            }
        }
        if (codings.size() < city.getCode()) {
            for (int k = codings.size(); k < city.getCode(); k++) {
                Measurement m = new Measurement();
                // Height holds the 1-based level number, and weight starts at the SABET code.
                m.setHeight(k+1);
                m.setWeight(ConstructionStage.SABET.getCode());
                codings.add(m);
            }
        }

        updateView();
    }
    public void save() {

        ((AddEvlavoInterface.MainView) getView()).showDialog();
        final EvlavoService evlavoService;
        // A record without an id is sent as STORE, otherwise as UPDATE.
        if (evlavo.getId() == null)
            evlavoService = new EvlavoService(evlavo, codings,
                    TypeActionServerEnum.STORE);
        else
            evlavoService = new EvlavoService
                    (evlavo, codings, TypeActionServerEnum.UPDATE);


        evlavoService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                ((AddEvlavoInterface.MainView) getView()).hideDialog();
                // The dialog is hidden for every finish state; states other than FINAL_SUCCESS and
                // FINAL_ERROR show nothing further. On success the id is read from the service's
                // evlavo, with 0 used when it is null.
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((AddEvlavoInterface.MainView) getView()).showSuccessMessage(message);
                    ((AddEvlavoInterface.MainView) getView()).finishActivity(
                            evlavoService.getEvlavo().getId()==
                                    null?0L:evlavoService.getEvlavo().getId().longValue());

                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((AddEvlavoInterface.MainView) getView()).showErrorMessage(message);
                }

            }

            @Override
            public void onInvalidUser() {
                ((AddEvlavoInterface.MainView) getView()).onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                ((AddEvlavoInterface.MainView) getView()).hideDialog();
                ((AddEvlavoInterface.MainView) getView()).showErorrCode(errorCode);
            }
        });

        evlavoService.startSending();

    }
}
