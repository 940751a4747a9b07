package com.prirero.android.notes.model;

import com.prirero.android.models.navdoc.NavDoc;

public class NoteNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;
}
