/*
 * Displays a document nav doc by inflating its layout and wrapping it in a DocumentNavView, whose
 * root view becomes the fragment's view.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentNavView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavView> {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup mView = (ViewGroup) inflateFragmentView(inflater, container, 2131624100);

    navView = new DocumentNavView(this, navDoc, mView);
    return navView.getRootView();
  }

  @Override
  protected void onReloadTriggered() {

  }
}
