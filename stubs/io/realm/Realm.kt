// Stand-in for Realm's database, whose native library runs only on a device: an in-memory store with the calls the app makes.
package io.realm

import io.realm.annotations.PrimaryKey
import java.io.Closeable
import java.lang.reflect.Field
import java.lang.reflect.Modifier

open class RealmObject

class RealmList<E> : ArrayList<E>()

class RealmResults<E>(items: List<E>) : ArrayList<E>(items)

class RealmQuery<E>(private var found: List<E>) {
    /** A dotted path such as "categories.category" matches when any element of a list matches. */
    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> {
        found = found.filter { matches(it, fieldName.split("."), value) }
        return this
    }

    fun findFirst(): E? = found.firstOrNull()

    fun findAll(): RealmResults<E> = RealmResults(found)

    private fun matches(item: Any?, path: List<String>, value: Any?): Boolean = when {
        item is List<*> -> item.any { matches(it, path, value) }
        path.isEmpty() -> item == value
        item == null -> false
        else -> matches(fields(item.javaClass).first { it.name == path[0] }.get(item), path.drop(1), value)
    }
}

class Realm private constructor() : Closeable {
    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        private val tables = HashMap<Class<*>, MutableList<Any>>()

        @JvmStatic
        fun getDefaultInstance() = Realm()
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmObject> where(clazz: Class<E>) = RealmQuery(tables[clazz].orEmpty().toList() as List<E>)

    /** Stores the object and the Realm objects it links to, each replacing the one with its primary key. */
    fun <E : RealmObject> copyToRealmOrUpdate(item: E): E {
        val table = tables.getOrPut(item.javaClass) { mutableListOf() }
        val itemFields = fields(item.javaClass)
        val key = itemFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
        if (key != null) table.removeAll { key.get(it) == key.get(item) }
        table.add(item)
        for (field in itemFields) {
            when (val value = field.get(item)) {
                is RealmObject -> copyToRealmOrUpdate(value)
                is RealmList<*> -> value.filterIsInstance<RealmObject>().forEach { copyToRealmOrUpdate(it) }
            }
        }
        return item
    }

    /** Objects here belong to no instance, so they stay readable after close() as they are. */
    fun <E : RealmObject> copyFromRealm(item: E): E = item

    fun <E : RealmObject> copyFromRealm(items: Iterable<E>): List<E> = items.toList()

    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        transaction.execute(this)
        commitTransaction()
    }

    fun beginTransaction() {}

    fun commitTransaction() {}

    fun deleteAll() = tables.clear()

    override fun close() {}
}

private fun fields(clazz: Class<*>): List<Field> =
        generateSequence(clazz) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }.toList()
