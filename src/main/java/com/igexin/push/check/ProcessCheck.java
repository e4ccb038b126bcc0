/*
 * Helpers that resolve a process name from the /proc files of a process id, test whether a config
 * field can be read, and match shared push state text against a comma-separated keyword list. Each
 * method catches and logs its own errors, returning null or false instead of throwing.
 */
package com.igexin.push.check;

import android.text.TextUtils;

import com.igexin.common.base.log.ErrorLogger;
import com.igexin.push.core.PushState;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Reader;

public final class ProcessCheck {
  private static final String TAG = "BasicCheck";

  private static String getProcessName(int pid) {
    String processName = null;
    try {
      // A failed read returns null, so trim throws; the error is logged and processName stays
      // null, which triggers the stat fallback.
      processName = readFileContent(String.format("/proc/%d/cmdline", pid)).trim();
    } catch (Exception cmdlineError) {
      ErrorLogger.log(cmdlineError);
    }

    try {
      // Fall back to the name in parentheses from the stat file
      if (TextUtils.isEmpty(processName)) {
        // Example: stat text "1234 (app) S ..." splits into "1234", "(app)", ...; index 1 without
        // parentheses gives "app".
        processName = readFileContent(String.format("/proc/%d/stat", pid)).split("\\s+")[1].replace("(", "").replace(")", "");
      }
    } catch (Exception statError) {
      ErrorLogger.log(statError);
    }

    return processName;
  }

  private static String readFileContent(String fileName) {
    Reader fileReader = null;
    BufferedReader reader = null;
    try {
      StringBuilder sb = new StringBuilder();
      fileReader = new FileReader(fileName);
      reader = new BufferedReader(fileReader);
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line).append("\n");
      }
      // Drops the last two characters, including the appended line break
      if (sb.length() > 2) {
        // Example: a one-line file "abc" builds "abc\n", length 4, so "ab" is returned.
        return sb.substring(0, sb.length() - 2);
      } else {
        return sb.toString();
      }
    } catch (Exception e) {
      ErrorLogger.log(e);
    } finally {
      if (fileReader != null) {
        try {
          fileReader.close();
        } catch (Exception e) {
          ErrorLogger.log(e);
        }
      }
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
          ErrorLogger.log(e);
        }
      }
    }
    return null;
  }

  public static boolean isGlobalReady() {
    try {
      // Reading the field forces the config class to load
      String projectName = AppConfig2.projectName;
      return true;
    } catch (Exception e) {
      ErrorLogger.log(e);
    }
    return false;
  }

  public static boolean containsBlockedKeyword() {
    try {
      String blockList = PushState.blockedKeywords;
      String[] blockArray = blockList.split(",");
      for (String block : blockArray) {
        // Case-insensitive substring test: keyword "Bar" matches text "xbarx"; empty entries from
        // input like "a,,b" are skipped.
        if (!TextUtils.isEmpty(block) && PushState.inspectedText.toLowerCase().contains(block.toLowerCase())) {
          return true;
        }
      }
    } catch (Throwable e) {
      // A null keyword list or inspected text ends up here, so the result is false.
      ErrorLogger.log(e);
    }
    return false;
  }
}
