/*
 * Does the same reflective field-to-preference mapping for Data, against the td_data preferences
 * file. readEntries fills an instance from whichever keys exist. updateEntry(Data, name) persists
 * the value the instance currently holds. The Class-based updateEntry and updateEntries store
 * caller-supplied values under names that must match public fields. All writers go through write,
 * which chooses the put call from the value's runtime type and silently drops other types.
 */
package com.evmenex.sg.utils.SPUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class DataPersistUtil {

	public static void readEntries(Data conf, Context context){

		SharedPreferences sp = context.getSharedPreferences(Data.SP_NAME,
				Context.MODE_PRIVATE);

		// Only public instance fields take part, since final and static ones are skipped below. A
		// field whose key was never stored keeps its initializer value, for example 0 for
		// mEvaluateShowTime.
		Field[] fields = conf.getClass().getFields();

		try {
			for (Field field : fields) {
				int modifiers = field.getModifiers();

				if (Modifier.isFinal(modifiers))// final
					continue;
				if (Modifier.isStatic(modifiers))// static
					continue;
				// A stored key whose type differs from the field's makes the typed getter throw,
				// and the catch below rethrows it wrapped in a RuntimeException.
				if (sp.contains(field.getName())) {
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

		SharedPreferences sp = context.getSharedPreferences(Data.SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		try {
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				Object value = values[i];
				try {
					// A bad name aborts the loop with IllegalArgumentException, but pairs put
					// before it are still committed by the finally block. values must hold at
					// least as many entries as names.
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
	 * Persist property on Data instance. You can specify property name.
	 */

	public static void updateEntry(Data env, String name, Context context)  {
		SharedPreferences sp = context.getSharedPreferences(Data.SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		Field field;
		Object value;
		try {
			// Reads the value the instance holds right now, so a caller sets the field first and
			// then calls this to persist it. Any lookup or access failure becomes an
			// IllegalArgumentException with no cause attached.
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

		SharedPreferences sp = context.getSharedPreferences(Data.SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		try {
			// On an unknown name nothing is put or committed. The value's type is not compared
			// with the field's, yet readEntries later reads the key with the getter for the
			// field's type.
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
