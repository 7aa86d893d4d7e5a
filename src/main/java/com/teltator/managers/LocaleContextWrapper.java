/*
 * Builds a context whose configuration uses a given locale and also makes that locale the process
 * default. On API 24 and later, a one-entry LocaleList is set on both the configuration and the
 * default list. Earlier versions set only the single Locale.
 */
package com.teltator.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    /**
     * This method will wrap a context and apply the corresponding language for
     * that locale to it.
     */
    public static LocaleContextWrapper wrap(Context context, Locale newLocale) {
        Configuration configuration = context.getResources().getConfiguration();

        Context newContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);

            LocaleList localeList = new LocaleList(newLocale);
            // Changes the default for the whole process, not only for the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            newContext = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(newLocale);
            Locale.setDefault(newLocale);
            newContext = context.createConfigurationContext(configuration);
        }

        return new LocaleContextWrapper(newContext);
    }
}
