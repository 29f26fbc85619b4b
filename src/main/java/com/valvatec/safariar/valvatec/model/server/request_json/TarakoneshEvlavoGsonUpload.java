/*
 * Wraps one NodeLink as a tool upload item: group id becomes tool_id, updatedAt becomes the amount
 * and createdAt becomes the count.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.NodeLink;

import com.google.gson.annotations.Expose;

public class TarakoneshEvlavoGsonUpload {
    // id ابزار و ماشین آلات
    @Expose
    private Long tool_id;
    // مقدار
    @Expose
    private long amount;
    // تعداد
    @Expose
    private long count;

    public TarakoneshEvlavoGsonUpload(NodeLink tool) {
        tool_id = tool.getGroupId();
        amount = tool.getUpdatedAt();
        count = tool.getCreatedAt();
    }
}
