/*
 * Groups one synced receipt row with its turnover, tool and image rows, its cheque and its selling
 * unit. Every field starts null and is stored as the caller gives it.
 */
package context;

import app.database.gen.ItemSlot;
import app.database.gen.LinkEntry;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import java.util.List;

/**
 * One receipt from a sync: the receipt row, turnovers, tools, images, cheque and selling unit.
 */
public class Receive {

    private ProjectRecord receiveModel;
    /**
     * Raw list, so its items are not type-checked here. toolModels is the same.
     */
    private List turnoverModels;
    private List toolModels;
    /**
     * Typed as LinkEntry, unlike the turnover and tool lists. Still null until setImageModels is
     * called.
     */
    private List<LinkEntry> imageModels;
    /**
     * Null until set. A receipt built without a cheque returns null here.
     */
    private Member checkModel;
    /**
     * Null until setSellingUnitModel is called.
     */
    private ItemSlot sellingUnitModel;

    public ProjectRecord getReceiveModel() {
        return receiveModel;
    }

    public void setReceiveModel(ProjectRecord receiveModel) {
        this.receiveModel = receiveModel;
    }

    public List getTurnoverModels() {
        return turnoverModels;
    }

    public void setTurnoverModels(List turnoverModels) {
        this.turnoverModels = turnoverModels;
    }

    public List getToolModels() {
        return toolModels;
    }

    public void setToolModels(List toolModels) {
        this.toolModels = toolModels;
    }

    public List<LinkEntry> getImageModels() {
        return imageModels;
    }

    public void setImageModels(List<LinkEntry> imageModels) {
        this.imageModels = imageModels;
    }

    public Member getCheckModel() {
        return checkModel;
    }

    public void setCheckModel(Member checkModel) {
        this.checkModel = checkModel;
    }

    public ItemSlot getSellingUnitModel() {
        return sellingUnitModel;
    }

    public void setSellingUnitModel(ItemSlot sellingUnitModel) {
        this.sellingUnitModel = sellingUnitModel;
    }
}
