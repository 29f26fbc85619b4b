/*
 * Plain holder pairing a ProjectRecord, a ConnectionRecord and a NodeLink for one report row; each
 * starts null and any may stay null, so readers must check before use.
 */
package app.report;

import app.database.gen.ConnectionRecord;
import app.database.gen.ProjectRecord;
import app.database.gen.NodeLink;

public class ReportRow {

    private ProjectRecord item;
    private ConnectionRecord record;
    private NodeLink detail;

    public ProjectRecord getItem() {
        return item;
    }

    public ConnectionRecord getRecord() {
        return record;
    }

    public NodeLink getDetail() {
        return detail;
    }

    public void setItem(ProjectRecord item) {
        this.item = item;
    }

    public void setRecord(ConnectionRecord record) {
        this.record = record;
    }

    public void setDetail(NodeLink detail) {
        this.detail = detail;
    }
}
