/*
 * Listener with two entry points: picking an InviteMasterData entry, or typing a code as a string.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.InviteMasterData;

public interface InviteMasterCallback {
    void onInviteMasterSelected(InviteMasterData inviteMasterData);
    void onInviteCodeEntered(String code);
}
