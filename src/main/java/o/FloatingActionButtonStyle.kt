/*
 * A marker interface that adds no members to CameraFactory.
 */
package o

interface FloatingActionButtonStyle : CameraFactory
