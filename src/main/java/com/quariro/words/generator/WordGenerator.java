package com.quariro.words.generator;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Deals word sets from a text asset holding one comma-separated set a line. A second asset holds
 * the number of lines, so a set is picked without reading the whole list.
 */
public final class WordGenerator
{
    private final Context context;
    private final String wordsAsset;
    private final int setCount;
    private final Random random = new Random();

    public WordGenerator(Context context, String wordsAsset, String countAsset)
    {
        this.context = context;
        this.wordsAsset = wordsAsset;
        setCount = Integer.parseInt(readLine(countAsset, 0).trim());
    }

    /**
     * A set picked at random, e.g. "ago,air,...,oaring,organ".
     */
    public String nextWordSet()
    {
        return readLine(wordsAsset, random.nextInt(setCount));
    }

    private String readLine(String asset, int index)
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8")))
        {
            for (int ii = 0; ii < index; ii++)
            {
                reader.readLine();
            }
            return reader.readLine();
        }
        catch (IOException ex)
        {
            throw new IllegalStateException("Cannot read the asset " + asset, ex);
        }
    }
}
