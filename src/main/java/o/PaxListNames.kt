/*
 * The two view-model aliases name the same ConversationDetailsViewModel, so either name accepts
 * and gives that one type.
 */
package o

// The names that the video call's participants sheet and menus give its participants list and its adapter
typealias PaxListDetailViewModel = ConversationDetailsViewModel
typealias VideoCallParticipantsController = ConversationDetailsViewModel
typealias PaxListAdapter = app.VideoCallParticipantAdapter
