/*
 * Named record of a progress value and message, replaced together by update, plus an untyped item
 * list.
 */
package dorlemex.model;

import java.util.ArrayList;

public class Transfer {
    public ArrayList items = new ArrayList();
    public String message;
    public String name;
    public int progress;

    public Transfer(String name) {
        this.name = name;
    }

    public void update(int progress, String message) {
        this.progress = progress;
        this.message = message;
    }
}
