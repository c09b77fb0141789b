/*
 * Callback contract that receives an event name and an info string for each event.
 */
package app.event;

public interface AppEventListener {

    void onAppEvent(String name, String info);

}
