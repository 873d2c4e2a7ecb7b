/*
 * Keeps app settings in one private SharedPreferences file named "haoKeYouFu" and holds no state
 * of its own, since each call reopens that file by name. The primitive put/get pairs take a
 * Context and save with commit, so they report success. The object and list helpers reach the file
 * through AppUtil.getApplication() and save with apply, so they report nothing. Objects are stored
 * as Java-serialized bytes in Base64 text, and lists as Gson JSON. A value must be read with the
 * same key and type it was written with, because SharedPreferences throws ClassCastException when
 * the stored type differs.
 */
package com.prinevo.tablet.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zjy.xbase.utils.SPUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * SharedPreferences 存储
 */
class PreferencesUtils private constructor() {

    /**
     * Throwing here means the private constructor can never finish, even when called by
     * reflection, so every member is used through the companion.
     */
    init {
        throw AssertionError()
    }

    companion object {
        /**
         * 存储
         */
        fun putString(context: Context, key: String?, value: String?): Boolean {
            val editor =
                context.getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
                    .edit()
            editor.putString(key, value)
            // commit writes synchronously and returns true only when the change reached storage,
            // and this result is passed on to the caller.
            return editor.commit()
        }

        fun getString(context: Context, key: String?): String? {
            // An absent key gives null here.
            return getString(context, key, null)
        }

        fun getString(context: Context, key: String?, defaultValue: String?): String? {
            val sharedPreferences = context.getSharedPreferences(
                "haoKeYouFu", Context.MODE_PRIVATE
            )
            return sharedPreferences.getString(key, defaultValue)
        }

        fun putInt(context: Context, key: String?, value: Int): Boolean {
            val editor =
                context.getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
                    .edit()
            editor.putInt(key, value)
            return editor.commit()
        }

        fun getInt(context: Context, key: String?): Int {
            // A stored -1 cannot be told apart from an absent key with this overload; use the
            // three-argument form for that.
            return getInt(context, key, -1)
        }

        fun getInt(context: Context, key: String?, defaultValue: Int): Int {
            val sharedPreferences = context.getSharedPreferences(
                "haoKeYouFu", Context.MODE_PRIVATE
            )
            return sharedPreferences.getInt(key, defaultValue)
        }

        fun putLong(context: Context, key: String?, value: Long): Boolean {
            val editor =
                context.getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
                    .edit()
            editor.putLong(key, value)
            return editor.commit()
        }

        fun getLong(context: Context, key: String?): Long {
            // As with getInt, -1 stands for an absent key, so a stored -1 is ambiguous.
            return getLong(context, key, -1)
        }

        fun getLong(context: Context, key: String?, defaultValue: Long): Long {
            val sharedPreferences = context.getSharedPreferences(
                "haoKeYouFu", Context.MODE_PRIVATE
            )
            return sharedPreferences.getLong(key, defaultValue)
        }

        fun putFloat(context: Context, key: String?, value: Float): Boolean {
            val editor =
                context.getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
                    .edit()
            editor.putFloat(key, value)
            return editor.commit()
        }

        fun getFloat(context: Context, key: String?): Float {
            // -1f is returned for an absent key.
            return getFloat(context, key, -1f)
        }

        fun getFloat(context: Context, key: String?, defaultValue: Float): Float {
            val sharedPreferences = context.getSharedPreferences(
                "haoKeYouFu", Context.MODE_PRIVATE
            )
            return sharedPreferences.getFloat(key, defaultValue)
        }


        fun putBoolean(context: Context, key: String?, value: Boolean): Boolean {
            val editor =
                context.getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
                    .edit()
            editor.putBoolean(key, value)
            return editor.commit()
        }

        fun getBoolean(context: Context, key: String?): Boolean {
            // false is returned for an absent key, which cannot be told apart from a stored false.
            return getBoolean(context, key, false)
        }

        fun getBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean {
            val sharedPreferences = context.getSharedPreferences(
                "haoKeYouFu", Context.MODE_PRIVATE
            )
            return sharedPreferences.getBoolean(key, defaultValue)
        }

        /**
         * 清空sp
         */
        fun clear(context: Context): Boolean {
            // The file is cleared through SPUtils under the same name first; only the commit of
            // the second clear below decides the returned result.
            SPUtils.getInstance("haoKeYouFu").clear(true)
            val editor  =
                context.getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE).edit()
            editor.clear()
            return editor.commit()
        }

        /**
         * Removes every key in the file, not just the entries from writeObject, and needs no
         * Context because it uses the application.
         */
        fun clearObject(): Boolean {
            val sharedPreferences =
                AppUtil.getApplication().getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.clear()
            return editor.commit()
        }

        /**
         * 保存Object到SP
         */
        fun writeObject(key: String?, obj: Any?) {
            val sharedPreferences =
                AppUtil.getApplication().getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            try {
                val baos = ByteArrayOutputStream()
                val oos = ObjectOutputStream(baos)
                // obj must be Serializable or null. Any other object makes this throw; the catch
                // below logs it and the earlier value under the key stays unchanged.
                oos.writeObject(obj)
                // Base64.DEFAULT breaks lines every 76 characters, and the matching DEFAULT decode
                // in readObject accepts them.
                val base64 = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT), Charsets.UTF_8)
                // apply saves asynchronously, so a read straight after sees the new value in
                // memory, but a failed disk write is not reported.
                editor.putString(key, base64).apply()
            } catch (e: Exception) {
                Log.e("PreferencesUtils", "saveObject error", e)
            }
        }

        /**
         * 读取Object
         */
        fun readObject(key: String?): Any? {
            val sharedPreferences =
                AppUtil.getApplication().getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
            try {
                // A missing key and an empty string both return null.
                val base64 = sharedPreferences.getString(key, "")
                if (TextUtils.isEmpty(base64)) {
                    return null
                }
                val base64Bytes = Base64.decode(base64, Base64.DEFAULT)
                val bais = ByteArrayInputStream(base64Bytes)
                val ois = ObjectInputStream(bais)
                // The caller must cast the result. A class that is not on the classpath or has an
                // incompatible serialVersionUID throws here and ends as a logged null.
                return ois.readObject()
            } catch (e: Exception) {
                Log.e("PreferencesUtils", "readObject error", e)
                return null
            }
        }

        fun <T> putList(key: String?, list: List<T>) {
            val sharedPreferences = AppUtil.getApplication().getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            // This replaces any list stored before under the key; it does not append to it.
            editor.putString(key, Gson().toJson(list))
            editor.apply()
        }

        fun <T> getList(key: String?, clazz: Class<T>): List<T> {
            val sharedPreferences = AppUtil.getApplication().getSharedPreferences("haoKeYouFu", Context.MODE_PRIVATE)
            val result = mutableListOf<T>()
            val json = sharedPreferences.getString(key, "")
            if (!TextUtils.isEmpty(json)) {
                // Building the List<clazz> type makes Gson create clazz elements rather than
                // generic maps; for example, getList("k", Foo::class.java) yields a List<Foo>.
                val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
                result.addAll(Gson().fromJson(json, type))
            }
            // Each call returns a new list, which is empty when the key is absent or holds an
            // empty string.
            return result
        }
    }
}
