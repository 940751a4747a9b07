/*
 * Plain mutable bean, Serializable with a fixed serialVersionUID so that stored instances stay
 * readable while the fields are unchanged; title starts null and collapsed starts false.
 */
package com.prirero.android.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter of a list screen: its title and the names of the choices the user can pick.
 */
public class Filter implements Serializable {

    private static final long serialVersionUID = 3106212964213418331L;

    private String title;
    private boolean collapsed;
    /**
     * Starts empty, but the getter hands out this live list and the setter accepts null.
     */
    private List<String> choicesName = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public List<String> getChoicesName() {
        return choicesName;
    }

    public void setChoicesName(List<String> choicesName) {
        this.choicesName = choicesName;
    }
}
