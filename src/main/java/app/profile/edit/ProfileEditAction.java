/*
 * Lists three profile edit actions: editing the name, editing the avatar, and configuring.
 */
package app.profile.edit;

public enum ProfileEditAction {

    EDIT_NAME,
    EDIT_AVATAR,
    CONFIGURE
}
