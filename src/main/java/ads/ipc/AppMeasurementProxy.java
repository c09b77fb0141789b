/*
 * Declares the measurement calls that a binder peer can make: setters for consent, user ids,
 * properties and default event parameters; event logging and listener registration; and getters
 * for ids, screen details and user properties. AppMeasurementProxyStub decodes incoming
 * transactions onto these methods.
 */
package ads.ipc;

import android.os.Bundle;
import android.os.IInterface;

import app.dynamic.wrapper.ObjectWrapper;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy extends IInterface {

    void registerEventListener(ObjectWrapper listener, String namespace, String eventName);

    
    void setUserIdProperty(String userId);

    
    void setConsent(String consentType, String consentValue, Bundle payload);

    
    /**
     * Takes the listener last, while registerEventListener takes it first; each order matches the
     * argument order its transaction reads.
     */
    void setEventListener(String namespace, String eventName, ObjectWrapper listener);

    
    void setConditionalUserProperty(Bundle bundle);

    
    void setDefaultEventParameters(Bundle bundle);

    
    void setUserId(String userId);

    
    void logEvent(String namespace, String name, Bundle params);

    
    void initialize(Bundle bundle);

    
    String getAppInstanceId();

    
    List getConditionalUserProperties(String namespace, String eventName);

    
    String getCachedAppInstanceId();

    
    String getCurrentScreenName();

    
    long generateEventId();

    
    Map getUserProperties(String namespace, String eventName, boolean includeDefaults);

    
    int getUserPropertyCount(String userId);

    
    String getGmpAppId();

    
    String getCurrentScreenClass();

    
    Bundle performAction(Bundle bundle);
}
