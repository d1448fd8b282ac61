/*
 * Calls the PayPal risk check, navigation bar and clock native modules as JavaScript would, by
 * name through the app's React host, and checks the value each one resolves. The call helper pairs
 * a module with a fresh AppTest.Answer and returns what it was resolved with. Settings values and
 * resource qualifiers are changed between calls, so each answer shows how the module reads the
 * device state at the moment of the call.
 */
package com.telbero.android.app10675;

import static com.telbero.android.app10675.AppTest.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.facebook.react.bridge.NativeModule;
import com.telbero.android.app10675.Modules.AndroidNavigationBarModule.AndroidNavigationBarModule;
import com.telbero.android.app10675.Modules.ClockModule.ClockModule;
import com.telbero.android.app10675.Modules.PayPalRiskCheckModule.PayPalRiskCheckModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
  /**
   * T is inferred from the lambda's parameter type, which sets the module class that module casts
   * to.
   */
  private static <T extends NativeModule> Object call(String name, BiConsumer<T, AppTest.Answer> method) {
    AppTest.Answer answer = new AppTest.Answer();
    method.accept(module(name), answer);
    // Null if the method did not resolve before returning; a rejection has already failed the test
    // inside Answer.
    return answer.value;
  }

  @Test
  public void payPalSetsUpThenCollectsAndSubmitsWithAndWithoutMerchant() {
    // setup resolves true both in sandbox and in live mode, and each mode then runs collect and
    // submit with and without a merchant id.
    for (boolean sandbox : new boolean[] {true, false}) {
      assertEquals(true, call("PayPalRiskCheckModule", (PayPalRiskCheckModule m, AppTest.Answer a) -> m.setup(sandbox, a)));
      for (String merchantId : new String[] {null, "merchant-1"}) {
        Object collected = call("PayPalRiskCheckModule", (PayPalRiskCheckModule m, AppTest.Answer a) -> m.collect(merchantId, a));
        Object submitted = call("PayPalRiskCheckModule", (PayPalRiskCheckModule m, AppTest.Answer a) -> m.submit(merchantId, a));
        // Without a merchant id, collect and submit each answer 32 lowercase hex characters; with
        // "merchant-1" they answer that id itself, which as a pattern matches only itself.
        String expected = merchantId == null ? "[0-9a-f]{32}" : merchantId;
        assertTrue(collected + " " + submitted, ((String) collected).matches(expected) && ((String) submitted).matches(expected));
      }
    }
  }

  @Test
  public void navigationBarReadsGestureModeAndNightMode() {
    List<Object> answers = new ArrayList<>();
    // An unset setting, "0" and "2" give false, false and true, so only navigation_mode "2" counts
    // as gesture navigation.
    for (String mode : new String[] {null, "0", "2"}) {
      Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "navigation_mode", mode);
      answers.add(call("AndroidNavigationBarModule", AndroidNavigationBarModule::isGestureNavigationActive));
    }
    for (String nightMode : new String[] {"+notnight", "+night"}) {
      // Changing the qualifier between the two calls gives false, then true, so night mode is read
      // at each call rather than once.
      RuntimeEnvironment.setQualifiers(nightMode);
      answers.add(call("AndroidNavigationBarModule", AndroidNavigationBarModule::isDarkModeActive));
    }
    assertEquals(List.of(false, false, true, false, true), answers);
  }

  @Test
  public void clockGivesWholeSecondsSinceTheEpoch() {
    long before = System.currentTimeMillis() / 1000;
    long seconds = Long.parseLong((String) call("ClockModule", ClockModule::getTime));
    // Both bounds are whole seconds, so an answer in milliseconds, about 1000 times larger, would
    // fail the upper bound.
    assertTrue(before <= seconds && seconds <= System.currentTimeMillis() / 1000);
  }
}
