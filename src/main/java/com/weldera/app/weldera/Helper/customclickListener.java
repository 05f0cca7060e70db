/*
 * Receives the position of a clicked item as an int.
 */
package com.weldera.app.weldera.Helper;

public interface customclickListener {

    public void onItemClick(int pos);
}
