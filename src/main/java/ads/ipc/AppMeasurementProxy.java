package ads.ipc;

import android.os.Bundle;
import android.os.IInterface;

import app.dynamic.wrapper.ObjectWrapper;

import java.util.List;
import java.util.Map;

/**
 * Each method matches one transaction code in AppMeasurementProxyStub. Changing a signature means
 * changing that stub's read order too.
 */
public interface AppMeasurementProxy extends IInterface {

    /**
     * The listener comes first here but last in setEventListener; the stub reads them in those
     * orders.
     */
    void registerEventListener(ObjectWrapper wrapper, String s, String s1);

    
    void setUserIdProperty(String s);

    
    void setConsent(String s, String s1, Bundle bundle);

    
    void setEventListener(String s, String s1, ObjectWrapper wrapper);

    
    void setConditionalUserProperty(Bundle bundle);

    
    void setDefaultEventParameters(Bundle bundle);

    
    void setUserId(String s);

    
    void logEvent(String s, String s1, Bundle bundle);

    
    void initialize(Bundle bundle);

    
    String getAppInstanceId();

    
    List getConditionalUserProperties(String s, String s1);

    
    String getCachedAppInstanceId();

    
    String getCurrentScreenName();

    
    long generateEventId();

    
    Map getUserProperties(String s, String s1, boolean includeDefaults);

    
    int getUserPropertyCount(String s);

    
    String getGmpAppId();

    
    String getCurrentScreenClass();

    
    Bundle performAction(Bundle bundle);
}
