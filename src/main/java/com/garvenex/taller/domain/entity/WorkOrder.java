package com.garvenex.taller.domain.entity;

import java.util.Date;
import java.util.List;

/**
 * A work order: the items to repair and the date its budget ends.
 */
public class WorkOrder extends Document {

    private List<DocumentItem> documentItems;

    private Date endValidity;

    public List<DocumentItem> getDocumentItems() {
        return documentItems;
    }

    public void setDocumentItems(List<DocumentItem> documentItems) {
        this.documentItems = documentItems;
    }

    public Date getEndValidity() {
        return endValidity;
    }

    public void setEndValidity(Date endValidity) {
        this.endValidity = endValidity;
    }
}
