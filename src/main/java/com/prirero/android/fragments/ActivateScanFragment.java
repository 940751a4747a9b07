/*
 * Base for a scan screen that turns scanned QR text into either an invitation or an activation
 * code and hands it to the subclass. It inflates its own layout with a ScanNavView and hides the
 * action bar on resume. Each scan goes through runScanEvents to one of the two abstract callbacks.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import o.AppLog;
import o.DeepLinkConfig;
import o.ScanNavView;
import o.Translations;

abstract public class ActivateScanFragment extends ScanNavFragment {

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		hasToolbar = false;
		View view = inflateFragmentView(layoutInflater, viewGroup, 2131624133);
		navView = new ScanNavView(this, navDoc, view);
		return view;
	}

	@Override
	public void onResume() {
		isActivationScanFragment = true;
		ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
		if (actionBar != null)
			actionBar.hide();
		super.onResume();
	}

	@Override
	public void setNavMenu() {
		super.setNavMenu();
		ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
		if (actionBar != null)
			actionBar.setTitle(Translations.get("instantiation.scan.title"));
	}

	@Override
	public boolean providesOptionsMenu() {
		return true;
	}

	@Override
	protected void runScanEvents(String qrData) {
        DeepLinkConfig config = DeepLinkConfig.INSTANCE;

		// Checked first: any text containing "invite" goes here, even with the deep-link scheme.
		// If email or invitationToken is missing, it falls through and the raw text is passed on
		// as an activation code.
		if (qrData.contains("invite")) {
			String email = Uri.parse(qrData).getQueryParameter("email");
			String token = Uri.parse(qrData).getQueryParameter("invitationToken");
			if (email != null && token != null) {
				onInvitationEmailScanned(token, email);
				return;
			}
		} else if (qrData.startsWith(config.scheme())) {
			qrData = qrData.replace(config.scheme() + "://act?", "");
		}

		else {
			// Any other text is tried as a URL; when no code parameter is found, the scanned text
			// is used unchanged.
			String code = getCodeFromUrl(qrData);
            if (code != null) {
                qrData = code;
            }
		}

		onActivationCodeScanned(qrData);
	}

	@Nullable
	protected String getCodeFromUrl(String qrData) {
		try {
			URL url = new URL(qrData);
			String query = url.getQuery();
			if (query == null) {
				return null;
			}
			Map<String, String> parmMap = new HashMap<>();
			for (String param : query.split("&")) {
				// Example: query "code=42&lang=en" gives "42". A later duplicate key overwrites an
				// earlier one, and a parameter without "=" throws, which the catch turns into
				// null.
				parmMap.put(param.split("=")[0], param.split("=")[1]);
			}
			return parmMap.get("code");
		} catch (Exception e) {
			AppLog.error(TAG, "Impossible to parse url with activation code", e);
		}

		return null;
	}

	public abstract void onActivationCodeScanned(String activationCode);

	public abstract void onInvitationEmailScanned(String invitationToken, String email);
}
