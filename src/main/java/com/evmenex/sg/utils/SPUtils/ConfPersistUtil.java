/*
 * Maps the public fields of an Env object to entries in the td_conf SharedPreferences file by
 * reflection, using each field's name as the key. readEntries copies stored values into an
 * instance. The updateEntry and updateEntries methods check a name against the class's public
 * fields, then hand the value to write, which picks the typed put from the value's runtime class.
 * Only boolean, String, int, long and float values, boxed or primitive, are read or written.
 */
package com.evmenex.sg.utils.SPUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ConfPersistUtil {

	public static void readEntries(Env conf, Context context){

		SharedPreferences sp = context.getSharedPreferences(Env.SP_NAME,
				Context.MODE_PRIVATE);

		// getFields returns only public fields, inherited ones included. Final and static fields
		// such as SP_NAME are skipped below, and a key that is absent leaves its field at its
		// current value.
		Field[] fields = conf.getClass().getFields();
		
		try {
			for (Field field : fields) {
				int modifiers = field.getModifiers();

				if (Modifier.isFinal(modifiers))// final
					continue;
				if (Modifier.isStatic(modifiers))// static
					continue;
				if (sp.contains(field.getName())) {
					// The getter is chosen by the field's declared type, so a key stored under
					// another type makes the getter throw, which surfaces as the RuntimeException
					// below. Fields of other types are left untouched.
					if (field.getType().equals(Boolean.class)
							|| field.getType().equals(boolean.class)) {
						field.set(conf, sp.getBoolean(field.getName(), false));
					} else if (field.getType().equals(String.class)) {
						field.set(conf, sp.getString(field.getName(), null));
					} else if (field.getType().equals(Integer.class)
							|| field.getType().equals(int.class)) {
						field.set(conf, sp.getInt(field.getName(), 0));
					} else if (field.getType().equals(Long.class)
							|| field.getType().equals(long.class)) {
						field.set(conf, sp.getLong(field.getName(), 0));
					} else if (field.getType().equals(Float.class)
							|| field.getType().equals(float.class)) {
						field.set(conf, sp.getFloat(field.getName(), 0));
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void updateEntries(Class conf, String[] names, Object[] values,
			Context context){

		SharedPreferences sp = context.getSharedPreferences(Env.SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		try {
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				Object value = values[i];
				try {
					// Only the name is checked. If it fails, entries already put for earlier names
					// are still committed by the finally block. values must be at least as long as
					// names.
					conf.getField(name);
				} catch (NoSuchFieldException e) {
					throw new IllegalArgumentException();
				}
				write(name, value, editor);
			}
		} finally {
			editor.commit();
		}
	}

	/**
	 * Persist property on Env instance. You can specify property name.
	 */

	public static void updateEntry(Env env, String name, Context context)  {
		SharedPreferences sp = context.getSharedPreferences(Env.SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		Field field;
		Object value;
		try {
			field = env.getClass().getField(name);
			value = field.get(env);
		} catch (Exception e) {
			throw new IllegalArgumentException();
		}
		try {
			write(name, value, editor);
		} finally {
			editor.commit();
		}
	}

	/**
	 * Set property using name and value.
	 */

	public static void updateEntry(Class conf, String name, Object value,
			Context context)  {

		SharedPreferences sp = context.getSharedPreferences(Env.SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		try {
			conf.getField(name);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException();
		}

		try {
			write(name, value, editor);
		} finally {
			editor.commit();
		}
	}



	private static void write(String name, Object value, Editor editor) {
		// A null value is put as a null String, which SharedPreferences treats as removing the
		// key, so a later readEntries leaves that field unchanged.
		if (value == null) {
			editor.putString(name, (String) value);
		}else if (value instanceof Boolean) {
		    editor.putBoolean(name, (Boolean) value);
		} else if (value instanceof String) {
		    editor.putString(name, (String) value);
		} else if (value instanceof Integer) {
		    editor.putInt(name, (Integer) value);
		} else if (value instanceof Long) {
		    editor.putLong(name, (Long) value);
		} else if (value instanceof Float) {
		    editor.putFloat(name, (Float) value);
		}
	}

}
