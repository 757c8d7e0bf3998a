package com.evrenor.ipen.model.bean;

/**
 * One row of the baby picker: a header (view type 1), a baby (2) or the "add a baby" entry (3).
 */
public class AddBabyBean {
    private long id;
    private String name;
    private String message;
    private int viewType;

    /**
     * viewType is stored without a check; only 1, 2 and 3 name a row kind.
     */
    public AddBabyBean(long id, String name, String message, int viewType) {
        this.id = id;
        this.name = name;
        this.message = message;
        this.viewType = viewType;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public int getViewType() {
        return viewType;
    }
}
