/*
 * Subclasses the io.rong.imkit conversation list fragment without adding or overriding any
 * behaviour.
 */
package com.talveno.doctor.fragments;

import io.rong.imkit.conversationlist.ConversationListFragment;

public class RongConversationListFragment extends ConversationListFragment {
}
