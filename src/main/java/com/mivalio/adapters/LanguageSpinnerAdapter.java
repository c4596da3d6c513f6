/*
 * A spinner adapter over language choices. ArrayAdapter shows each item's toString, which for
 * LanguagesCode is the language name.
 */
package com.mivalio.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.mivalio.models.LanguageStrings.LanguagesCode;

import java.util.List;

public class LanguageSpinnerAdapter extends ArrayAdapter<LanguagesCode> {

    public LanguageSpinnerAdapter(Context context, int resource, List<LanguagesCode> languages) {
        super(context, resource, languages);
    }
}
