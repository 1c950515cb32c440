/*
 * Groups file helpers: recursive deletion, removing a zip together with the folder named after it,
 * building emoji directory paths, and locating escaped Unicode sequences of the form backslash-U
 * plus hex in text.
 */
package textutil;

import util.StringHelper;

import android.content.Context;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {

  /**
   * Works depth-first: children are deleted before their directory, because File.delete fails on a
   * non-empty directory. If listFiles returns null, only the delete attempt runs. Delete results
   * are ignored.
   */
  public static void deleteRecursive(File fileOrDirectory) {
    if (fileOrDirectory.isDirectory()) {
      File[] children = fileOrDirectory.listFiles();
      if (children != null) {
        for (File child : children) {
          deleteRecursive(child);
        }
      }
    }

    fileOrDirectory.delete();
  }

  public static void deleteZipAndFolder(String path) {
    File file = new File(path);
    // The folder is the zip's parent plus its name with ".zip" removed; for example,
    // "/data/pack.zip" gives "/data/pack". Every ".zip" occurrence in the name is removed.
    String folderPath = StringHelper.concat(file.getParent(), "/", file.getName().replace(".zip", ""));

    if (file.exists()) {
      Logger.log("xctag823>> 删除zip文件：%s ", file.getPath());
      file.delete();
    }

    File resFile = new File(folderPath);
    if (resFile.exists()) {
      Logger.log("xctag823>> 删除res文件夹：%s ", resFile.getPath());
      deleteRecursive(resFile);
      Logger.log("xctag823>>> 删除了吗？ %b ", resFile.exists());
    }
  }

  public static class EmojiFileInfo {
        public String name;

        /**
         * The type argument is not stored.
         */
        public EmojiFileInfo(String name, int type) {
            this.name = name;
        }
    }

    /**
     * Creates the "fechat_emoji" folder under the app files directory if it is missing. Version 1
     * appends type unchanged, version 2 appends type with ".zip" removed, and any other version
     * returns the base folder. For example, version 2 with "smile.zip" gives
     * ".../fechat_emoji/smile".
     */
    public static String getEmojiPath(Context context, String type, int version) {
    String result = context.getFilesDir().getPath() +
            "/fechat_emoji";
    File file = new File(result);
    if (!file.exists()) {
      file.mkdirs();
    }

    switch (version) {
      case 1:
          result += "/" +type;
          break;

      case 2:
          type = type.replace(".zip", "");    // 移除.zip后缀
          result += "/" + type;
          break;


      default:
    }

    return result;
  }


    public static class UnicodeMatch {
    public String text;
    public int start;

    public UnicodeMatch(String text, int start) {
      this.text = text;
      this.start = start;
    }
  }

  public static List<UnicodeMatch> findUnicodeMatches(String content) {
        // 正则表达式模式，匹配满足条件的字符串
    Pattern pattern = Pattern.compile("\\\\U([0-9A-Fa-f]+)(?: +([0-9A-Fa-f]+))*;");
    // 创建Matcher对象
    Matcher matcher = pattern.matcher(content);
    // 存储匹配到的字符串及其开始索引
    List<UnicodeMatch> matches = new ArrayList<>();
    // 查找匹配的字符串
    while (matcher.find()) {
      // The whole matched text and its start index are kept; the hex groups are not split out.
      String match = matcher.group();
      int startIndex = matcher.start();
      matches.add(new UnicodeMatch(match, startIndex));
    }
    return matches;
  }
}
