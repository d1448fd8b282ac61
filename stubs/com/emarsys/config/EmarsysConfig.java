// Stand-in for the Emarsys SDK's config and its builder (the SDK is not served from a registry here).
package com.emarsys.config;

import android.app.Application;

public class EmarsysConfig {
  private final Application application;
  private final String applicationCode;
  private final String merchantId;
  private final boolean verboseConsoleLoggingEnabled;

  private EmarsysConfig(Builder builder) {
    application = builder.application;
    applicationCode = builder.applicationCode;
    merchantId = builder.merchantId;
    verboseConsoleLoggingEnabled = builder.verboseConsoleLoggingEnabled;
  }

  public Application getApplication() {
    return application;
  }

  public String getApplicationCode() {
    return applicationCode;
  }

  public String getMerchantId() {
    return merchantId;
  }

  public boolean isVerboseConsoleLoggingEnabled() {
    return verboseConsoleLoggingEnabled;
  }

  public static class Builder {
    private Application application;
    private String applicationCode;
    private String merchantId;
    private boolean verboseConsoleLoggingEnabled;

    public Builder application(Application application) {
      this.application = application;
      return this;
    }

    public Builder applicationCode(String applicationCode) {
      this.applicationCode = applicationCode;
      return this;
    }

    public Builder merchantId(String merchantId) {
      this.merchantId = merchantId;
      return this;
    }

    public Builder enableVerboseConsoleLogging() {
      verboseConsoleLoggingEnabled = true;
      return this;
    }

    public EmarsysConfig build() {
      return new EmarsysConfig(this);
    }
  }
}
