/*
 * Binder interface for a wrapped object; its abstract stub registers one fixed descriptor string.
 */
package app.dynamic.wrapper;

import android.os.IBinder;
import android.os.IInterface;

/** Binder interface for a wrapped object. */
public interface ObjectWrapper extends IInterface {
	
	 public abstract static class ObjectWrapperStub extends ads.ipc.RemoteStubBase implements ObjectWrapper {
	    
		 public ObjectWrapperStub() {
		      super("com.google.android.gms.dynamic.IObjectWrapper");
		    }
		 
		 /**
		  * Returns null for a null binder, the local object when the binder lives in this process,
		  * otherwise a proxy that forwards calls across the binder.
		  */
		 public static ObjectWrapper asInterface(IBinder binder) {
		      if (binder == null) {
		        return null;
		      }
		      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
		      if (localInterface instanceof ObjectWrapper) {
		        return (ObjectWrapper) localInterface;
		      }
		      return new ObjectWrapperProxy(binder);
		    }
	
	 }
}
