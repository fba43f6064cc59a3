/*
 * States of the container being written: an empty or non-empty array or object, an object key
 * written before its value, and NULL.
 */
package app.json;

enum JsonToken {
	EMPTY_ARRAY,
	NONEMPTY_ARRAY,
	EMPTY_OBJECT,
	DANGLING_KEY,
	NONEMPTY_OBJECT,
	NULL
}
