/*
 * When a background bitmap and colour are captured, stores both in the survey's display state and
 * starts InAppDisplayActivity with the survey id.
 */
package o;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mixpanel.android.mpmetrics.UpdateDisplayState;

final class SurveyBitmapCallback implements BackgroundCapture.Listener {
    private Activity activity;
    private int surveyId;
    private UpdateDisplayState.DisplayState.SurveyState state;

    SurveyBitmapCallback(UpdateDisplayState.DisplayState.SurveyState surveyState, Activity activity, int surveyId) {
        this.state = surveyState;
        this.activity = activity;
        this.surveyId = surveyId;
    }

    @Override
    public final void onBitmap(Bitmap bitmap, int color) {
        // The state is filled in before the activity is started.
        this.state.write = bitmap;
        this.state.AudioAttributesCompatParcelizer = color;
        Intent intent = new Intent(this.activity.getApplicationContext(), InAppDisplayActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK and 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT.
        intent.addFlags(268435456);
        intent.addFlags(131072);
        intent.putExtra("com.mixpanel.android.surveys.SurveyActivity.INTENT_ID_KEY", this.surveyId);
        this.activity.startActivity(intent);
    }
}
