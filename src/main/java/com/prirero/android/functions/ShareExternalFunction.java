package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Map;

/** Hands the "text" (or "url") param to another app through the system share sheet. */
public class ShareExternalFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment hostFragment) {
        Map<String, Object> params = getParameters();
        if (params == null || hostFragment.getContext() == null) {
            return;
        }
        Object text = params.get("text") != null ? params.get("text") : params.get("url");
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(text));
        if (params.get("title") != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, String.valueOf(params.get("title")));
        }
        hostFragment.startActivity(Intent.createChooser(send, null));
    }
}
