/*
 * Names the activity kinds that PictureInPictureManager tracks; they key its map and are the
 * events sent on its bus.
 */
package com.prirero.android.di

enum class PictureInPictureActivities {
    LiveSession,
    VideoCall,
}
