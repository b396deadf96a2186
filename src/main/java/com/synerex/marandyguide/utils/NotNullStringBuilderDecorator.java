/*
 * Wraps a StringBuilder that skips null parts. append adds ", " after each part and appendSpace
 * adds " ", while append(char) adds only the character. toString trims the result and then drops
 * its last character, e.g. "a, b, " becomes "a, b".
 */
package com.synerex.marandyguide.utils;

import org.apache.commons.lang3.StringUtils;

public class NotNullStringBuilderDecorator
{

    private StringBuilder builder;

    public NotNullStringBuilderDecorator()
    {
        builder = new StringBuilder();
    }

    public   NotNullStringBuilderDecorator append(CharSequence charSequence)
    {
        if(charSequence!=null)
        {
            builder.append(charSequence);
            builder.append(", ");
        }
        return this;
    }
    public   NotNullStringBuilderDecorator appendSpace(CharSequence charSequence)
    {
        if(charSequence!=null)
        {
            builder.append(charSequence);
            builder.append(" ");
        }
        return this;
    }


    public   NotNullStringBuilderDecorator append(char c)
    {

            builder.append(c);
            return this;
    }

    // Drops the trailing separator character.
    @Override
    public String toString() {
        return StringUtils.substring(StringUtils.trim(builder.toString()), 0, -1);

    }
}
