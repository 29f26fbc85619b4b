package model;

import data.Item;

/**
 * Mutable holder with no checks; id and item stay null until set.
 */
public class ItemRef {
    private Long id;
    private Item item;

    public Long getId() {
        return id;
    }

    public Item getItem() {
        return item;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
