/*
 * One factory method mapping a context, a UUID and a k0.e_2 to a z2.a_2.
 */
package app.work.factory;

import android.content.Context;

import java.util.UUID;

public interface WorkRunnerFactory {
  z2.a_2 create(Context context, UUID id, k0.e_2 request);
}
