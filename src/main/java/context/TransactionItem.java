package context;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;

/**
 * One row of the cheque review: the cheque, the receipt or payment it belongs to, and the title
 * shown for it.
 */
public class TransactionItem {

    private Member check;
    private ProjectRecord daryaft;
    private ConnectionRecord pardakht;
    private String sharh;

    public Member getCheck() {
        return check;
    }

    public void setCheck(Member check) {
        this.check = check;
    }

    public ProjectRecord getDaryaft() {
        return daryaft;
    }

    public void setDaryaft(ProjectRecord daryaft) {
        this.daryaft = daryaft;
    }

    public ConnectionRecord getPardakht() {
        return pardakht;
    }

    public void setPardakht(ConnectionRecord pardakht) {
        this.pardakht = pardakht;
    }

    public String getSharh() {
        return sharh;
    }

    public void setSharh(String sharh) {
        this.sharh = sharh;
    }
}
