/*
 * Groups one synced payment row with its cheque and its related turnover, tool and image rows.
 * Every field starts null and is stored as given. The three lists are raw, so their element types
 * are not checked here.
 */
package context;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import java.util.List;

/**
 * One payment from a sync: the payment row, its cheque, turnovers, tools and images.
 */
public class Payment {

    private ConnectionRecord paymentEntity;
    /**
     * Null until setCheckEntity is called. Callers must check for null before reading it.
     */
    private Member checkEntity;
    /**
     * The raw lists have no initializer. Each getter returns null, not an empty list, until its
     * setter runs.
     */
    private List turnoverEntities;
    private List toolEntities;
    private List imageEntities;

    public ConnectionRecord getPaymentEntity() {
        return paymentEntity;
    }

    public void setPaymentEntity(ConnectionRecord paymentEntity) {
        this.paymentEntity = paymentEntity;
    }

    public Member getCheckEntity() {
        return checkEntity;
    }

    public void setCheckEntity(Member checkEntity) {
        this.checkEntity = checkEntity;
    }

    public List getTurnoverEntities() {
        return turnoverEntities;
    }

    public void setTurnoverEntities(List turnoverEntities) {
        this.turnoverEntities = turnoverEntities;
    }

    public List getToolEntities() {
        return toolEntities;
    }

    public void setToolEntities(List toolEntities) {
        this.toolEntities = toolEntities;
    }

    public List getImageEntities() {
        return imageEntities;
    }

    public void setImageEntities(List imageEntities) {
        this.imageEntities = imageEntities;
    }
}
