package com.velritia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads one value of an INI-style configuration file ([section] lines, then key=value lines).
 */
public class GetConfig {

    /** The value of key in section, trimmed; "" when the file, the section or the key is missing. */
    public static String GetValue(String fileName, String section, String key) {
        if (key == null || key.isEmpty()) {
            return "";
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8))) {
            String current = null;
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    current = line.substring(1, line.length() - 1).trim();
                } else if (section.equals(current)) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
                        return line.substring(eq + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }
}
