/*
 * Receives the adapter position of a tapped list row.
 */
package com.talveno.doctor.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
