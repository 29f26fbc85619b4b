/*
 * Copies one downloaded bank account into the generic ReferenceBundle row. Each JSON value lands
 * in a numbered label or ref slot, and readers of that row must use the same slot numbers.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.ReferenceBundle;

import com.google.gson.annotations.SerializedName;

public class HesabBankiGsonDownload {
    @SerializedName("id")
    private Long            serverId;
    @SerializedName("project_id")
    private Long            projectId;
    @SerializedName("creator_user_id")
    private Long            userCreatorId;
    @SerializedName("is_default")
    private boolean         isDefault;
    @SerializedName("bank")
    private BankGsonDownload bankGsonDownload;
    @SerializedName("branch")
    private String          nameShobe;
    @SerializedName("sheba")
    private String          shomareShaba;
    @SerializedName("card_number")
    private String          shomareCart;
    @SerializedName("account_number")
    private String          shomareHesab;

    public ReferenceBundle toHesabBankiModel() {
        ReferenceBundle item = new ReferenceBundle();
        // Bank name goes to firstLabel and bank id to fourthRef. The account number goes to
        // secondLabel, the branch to thirdLabel, the card to fourthLabel and the sheba to
        // fifthLabel. The refs hold the server id (first), project (second) and creator (third).
        // The nested bank object must be present, or these first two calls throw.
        item.setFirstLabel(bankGsonDownload.getName());
        item.setFourthRef(bankGsonDownload.getId());
        item.setFirstRef(serverId);
        item.setThirdLabel(nameShobe);
        item.setSecondLabel(shomareHesab);
        item.setSecondRef(projectId);
        item.setThirdRef(userCreatorId);
        item.setFlagged(isDefault);
        item.setFourthLabel(shomareCart);
        item.setFifthLabel(shomareShaba);
        return item;
    }
}
