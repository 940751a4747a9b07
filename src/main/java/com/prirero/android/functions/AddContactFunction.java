/*
 * Records an export-contact analytics event when that is allowed, then opens the system contact
 * editor prefilled from this function's parameters. Each parameter is looked up by a fixed key and
 * converted with toString, and a missing key becomes an empty string, so no extra is ever null.
 * The editor is launched for a result with request code 27083, the same code AddToCalendarFunction
 * uses. This class reads no result.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.utils.analytics.events.ExportContactEvent;

import java.util.Map;

import o.EventTracker;

class AddContactFunction extends PrireRoFunction {

    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(Fragment fragment) {


        //check if export contact is not filtered and report it
        EventTracker tracker = EventTracker.getInstance();
        ExportContactEvent exportContactEvent = new ExportContactEvent();
        // The event is sent only when it passes the tracker's validity check and do-not-track is
        // off. Otherwise the contact editor still opens, just without tracking.
        if (EventTracker.isValid(exportContactEvent) && !EventTracker.isDoNotTrack()) {
            tracker.track(exportContactEvent);
        }

        Map<String, Object> parameters = getParameters();
        Object fname = parameters.get(firstNameKey);
        // Values of any type are accepted. A number such as 42 becomes "42", and a missing key
        // becomes "".
        String firstName = fname != null ? fname.toString() : "";
        Object lname = parameters.get(lastNameKey);
        String lastName = lname != null? lname.toString() : "";
        Object name = parameters.get(companyKey);
        String companyName = name != null? name.toString() : "";
        Object title = parameters.get(positionKey);
        String jobTitle = title != null? title.toString() : "";
        Object userPhone = parameters.get(phoneKey);
        String phone = userPhone != null? userPhone.toString() : "";
        Object userEmail = parameters.get(emailKey);
        String email = userEmail != null? userEmail.toString() : "";
        Object note = parameters.get(notesKey);
        String notes = note != null? note.toString() : "";

        // First and last names are joined with one space, so only "Ann" gives "Ann " and no names
        // gives a single space. Phone and email are always labelled as work entries. The last
        // extra uses a raw string key instead of a ContactsContract constant.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME,firstName + " " + lastName)
                .putExtra(ContactsContract.Intents.Insert.COMPANY,companyName)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE,jobTitle)
                .putExtra(ContactsContract.Intents.Insert.PHONE,phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL,email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.NOTES,notes)
                .putExtra("finishActivityOnSaveCompleted",true);


        fragment.startActivityForResult(intent, 27083);
    }
}
