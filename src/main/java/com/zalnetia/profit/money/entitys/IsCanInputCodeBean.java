/*
 * Holds a boolean open_invitation and a double invitation_placeholder, both set by the single
 * constructor. There is no no-arg constructor, so every instance must be built with both values,
 * which setters can change later.
 */
package com.zalnetia.profit.money.entitys;

public class IsCanInputCodeBean {

    private boolean open_invitation;
    private double invitation_placeholder;

    public IsCanInputCodeBean(boolean open_invitation, double invitation_placeholder) {
        this.open_invitation = open_invitation;
        this.invitation_placeholder = invitation_placeholder;
    }

    public double getInvitation_placeholder() {
        return invitation_placeholder;
    }

    public boolean isOpen_invitation() {
        return open_invitation;
    }

    public void setInvitation_placeholder(double invitation_placeholder) {
        this.invitation_placeholder = invitation_placeholder;
    }

    public void setOpen_invitation(boolean open_invitation) {
        this.open_invitation = open_invitation;
    }
}
