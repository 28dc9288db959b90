/*
 * Maps UserInfoDao objects to rows of the UserInfoDao table for DBFlow. It supplies the SQL for
 * create, insert, update and delete, binds model fields to those statements' placeholders, and
 * reads cursor rows back into a model. The placeholder order in each bind method must match the
 * column order in its query string. Adding a column therefore means editing the Property list,
 * ALL_COLUMN_PROPERTIES, getProperty, every bind method, every query and loadFromCursor together.
 * The auto-increment id ties them together: it is written back through updateAutoIncrement and
 * used as the key in update, delete and exists.
 */
package com.dalvira.common.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Holds no per-model state; each method reads or writes only the model it is given.
 */
public final class UserInfoDao_Table extends ModelAdapter<UserInfoDao> {
  /**
   * Describes the {@link Long} to {@code java.lang.Long}
   */
  public static final Property<Long> id = new Property<Long>(UserInfoDao.class, "id");

  /**
   * Describes the {@link String} to {@code java.lang.String}
   */
  public static final Property<String> username = new Property<String>(UserInfoDao.class, "username");

  /**
   * Describes the {@link String} to {@code java.lang.String}
   */
  public static final Property<String> account = new Property<String>(UserInfoDao.class, "account");

  /**
   * Describes the {@link String} to {@code java.lang.String}
   */
  public static final Property<String> nickName = new Property<String>(UserInfoDao.class, "nickName");

  /**
   * Describes the {@link String} to {@code java.lang.String}
   */
  public static final Property<String> avatar = new Property<String>(UserInfoDao.class, "avatar");

  /**
   * Describes the {@link String} to {@code java.lang.String}
   */
  public static final Property<String> token = new Property<String>(UserInfoDao.class, "token");

  /**
   * Describes the {@link String} to {@code java.lang.String}
   */
  public static final Property<String> registerType = new Property<String>(UserInfoDao.class, "registerType");

  /**
   * Describes the {@link Boolean} to {@code boolean}
   */
  public static final Property<Boolean> privacyFlag = new Property<Boolean>(UserInfoDao.class, "privacyFlag");

  /**
   * Describes the {@link Boolean} to {@code boolean}
   */
  public static final Property<Boolean> discoverDeviceFlag = new Property<Boolean>(UserInfoDao.class, "discoverDeviceFlag");

  /**
   * Describes the {@link Boolean} to {@code boolean}
   */
  public static final Property<Boolean> pushMessageFlag = new Property<Boolean>(UserInfoDao.class, "pushMessageFlag");

  /**
   * Describes the {@link Boolean} to {@code boolean}
   */
  public static final Property<Boolean> deviceMessageFlag = new Property<Boolean>(UserInfoDao.class, "deviceMessageFlag");

  /**
   * Same column order as getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,username,account,nickName,avatar,token,registerType,privacyFlag,discoverDeviceFlag,pushMessageFlag,deviceMessageFlag};

  public UserInfoDao_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfoDao> getModelClass() {
    return UserInfoDao.class;
  }

  @Override
  public final String getTableName() {
    // The backticks match the quoted table name in every query string.
    return "`UserInfoDao`";
  }

  @Override
  public final UserInfoDao newInstance() {
    return new UserInfoDao();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "token" and "`token`" reach the same case; a name not in the list
    // throws IllegalArgumentException rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`username`": {
        return username;
      }
      case "`account`": {
        return account;
      }
      case "`nickName`": {
        return nickName;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`token`": {
        return token;
      }
      case "`registerType`": {
        return registerType;
      }
      case "`privacyFlag`": {
        return privacyFlag;
      }
      case "`discoverDeviceFlag`": {
        return discoverDeviceFlag;
      }
      case "`pushMessageFlag`": {
        return pushMessageFlag;
      }
      case "`deviceMessageFlag`": {
        return deviceMessageFlag;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(UserInfoDao model, Number id) {
    // Stores the key the database assigned after insert; a null Number throws NullPointerException
    // here.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(UserInfoDao model) {
    // Null for a model that was never inserted.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<UserInfoDao> createSingleModelSaver() {
    // Saver that works with the auto-increment key through updateAutoIncrement and
    // getAutoIncrementingId.
    return new AutoIncrementModelSaver<UserInfoDao>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, UserInfoDao model) {
    // Leaves out id so the database assigns it. Each ternary yields the field itself, so a null
    // string becomes SQL NULL, and booleans go in as 1 or 0 to fit the INTEGER columns.
    contentValues.put("`username`", model.username != null ? model.username : null);
    contentValues.put("`account`", model.account != null ? model.account : null);
    contentValues.put("`nickName`", model.nickName != null ? model.nickName : null);
    contentValues.put("`avatar`", model.avatar != null ? model.avatar : null);
    contentValues.put("`token`", model.token != null ? model.token : null);
    contentValues.put("`registerType`", model.registerType != null ? model.registerType : null);
    contentValues.put("`privacyFlag`", model.privacyFlag ? 1 : 0);
    contentValues.put("`discoverDeviceFlag`", model.discoverDeviceFlag ? 1 : 0);
    contentValues.put("`pushMessageFlag`", model.pushMessageFlag ? 1 : 0);
    contentValues.put("`deviceMessageFlag`", model.deviceMessageFlag ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, UserInfoDao model) {
    // Puts id first, even when it is null, then the same ten values as an insert.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, UserInfoDao model,
      int start) {
    // Fills placeholders start+1 to start+10. With start 0 these match the ten ? of
    // getInsertStatementQuery; with start 1, from bindToStatement, username lands on 2 and
    // deviceMessageFlag on 11.
    databaseStatement.bindStringOrNull(1 + start, model.username);
    databaseStatement.bindStringOrNull(2 + start, model.account);
    databaseStatement.bindStringOrNull(3 + start, model.nickName);
    databaseStatement.bindStringOrNull(4 + start, model.avatar);
    databaseStatement.bindStringOrNull(5 + start, model.token);
    databaseStatement.bindStringOrNull(6 + start, model.registerType);
    databaseStatement.bindLong(7 + start, model.privacyFlag ? 1L : 0L);
    databaseStatement.bindLong(8 + start, model.discoverDeviceFlag ? 1L : 0L);
    databaseStatement.bindLong(9 + start, model.pushMessageFlag ? 1L : 0L);
    databaseStatement.bindLong(10 + start, model.deviceMessageFlag ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, UserInfoDao model) {
    // id takes placeholder 1 of getCompiledStatementQuery, so the other fields are shifted by one.
    databaseStatement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, UserInfoDao model) {
    // Placeholders 1 to 11 are the SET list of getUpdateStatementQuery and 12 is the WHERE key.
    // Binding the same id to both keeps the row's key unchanged: id 7 gives SET `id`=7 … WHERE
    // `id`=7.
    databaseStatement.bindNumberOrNull(1, model.id);
    databaseStatement.bindStringOrNull(2, model.username);
    databaseStatement.bindStringOrNull(3, model.account);
    databaseStatement.bindStringOrNull(4, model.nickName);
    databaseStatement.bindStringOrNull(5, model.avatar);
    databaseStatement.bindStringOrNull(6, model.token);
    databaseStatement.bindStringOrNull(7, model.registerType);
    databaseStatement.bindLong(8, model.privacyFlag ? 1L : 0L);
    databaseStatement.bindLong(9, model.discoverDeviceFlag ? 1L : 0L);
    databaseStatement.bindLong(10, model.pushMessageFlag ? 1L : 0L);
    databaseStatement.bindLong(11, model.deviceMessageFlag ? 1L : 0L);
    databaseStatement.bindNumberOrNull(12, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, UserInfoDao model) {
    // The delete query's one placeholder needs only the key.
    databaseStatement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Ten columns without id, for rows whose key the database should assign.
    return "INSERT INTO `UserInfoDao`(`username`,`account`,`nickName`,`avatar`,`token`,`registerType`,`privacyFlag`,`discoverDeviceFlag`,`pushMessageFlag`,`deviceMessageFlag`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eleven columns including id, for a row saved with its key already set.
    return "INSERT INTO `UserInfoDao`(`id`,`username`,`account`,`nickName`,`avatar`,`token`,`registerType`,`privacyFlag`,`discoverDeviceFlag`,`pushMessageFlag`,`deviceMessageFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve placeholders, filled in order by bindToUpdateStatement.
    return "UPDATE `UserInfoDao` SET `id`=?,`username`=?,`account`=?,`nickName`=?,`avatar`=?,`token`=?,`registerType`=?,`privacyFlag`=?,`discoverDeviceFlag`=?,`pushMessageFlag`=?,`deviceMessageFlag`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserInfoDao` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing database without error, but it also leaves
    // an existing table's columns as they are. Boolean fields are stored as INTEGER 0 or 1.
    return "CREATE TABLE IF NOT EXISTS `UserInfoDao`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `account` TEXT, `nickName` TEXT, `avatar` TEXT, `token` TEXT, `registerType` TEXT, `privacyFlag` INTEGER, `discoverDeviceFlag` INTEGER, `pushMessageFlag` INTEGER, `deviceMessageFlag` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserInfoDao model) {
    // A missing or NULL id column gives null, and the text columns also come back null when absent
    // or NULL.
    model.id = cursor.getLongOrDefault("id", null);
    model.username = cursor.getStringOrDefault("username");
    model.account = cursor.getStringOrDefault("account");
    model.nickName = cursor.getStringOrDefault("nickName");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.token = cursor.getStringOrDefault("token");
    model.registerType = cursor.getStringOrDefault("registerType");
    // getColumnIndex returns -1 when the cursor lacks the column; both that and a NULL value give
    // false, the same as a new model's default.
    int index_privacyFlag = cursor.getColumnIndex("privacyFlag");
    if (index_privacyFlag != -1 && !cursor.isNull(index_privacyFlag)) {
      model.privacyFlag = cursor.getBoolean(index_privacyFlag);
    } else {
      model.privacyFlag = false;
    }
    int index_discoverDeviceFlag = cursor.getColumnIndex("discoverDeviceFlag");
    if (index_discoverDeviceFlag != -1 && !cursor.isNull(index_discoverDeviceFlag)) {
      model.discoverDeviceFlag = cursor.getBoolean(index_discoverDeviceFlag);
    } else {
      model.discoverDeviceFlag = false;
    }
    int index_pushMessageFlag = cursor.getColumnIndex("pushMessageFlag");
    if (index_pushMessageFlag != -1 && !cursor.isNull(index_pushMessageFlag)) {
      model.pushMessageFlag = cursor.getBoolean(index_pushMessageFlag);
    } else {
      model.pushMessageFlag = false;
    }
    int index_deviceMessageFlag = cursor.getColumnIndex("deviceMessageFlag");
    if (index_deviceMessageFlag != -1 && !cursor.isNull(index_deviceMessageFlag)) {
      model.deviceMessageFlag = cursor.getBoolean(index_deviceMessageFlag);
    } else {
      model.deviceMessageFlag = false;
    }
  }

  @Override
  public final boolean exists(UserInfoDao model, DatabaseWrapper wrapper) {
    // Returns false without querying when id is 0 or negative. A null or positive id goes on to a
    // count query with getPrimaryConditionClause, so id 7 is true only if a stored row has id 7.
    return ((model.id != null && model.id > 0) || (model.id == null)) && SQLite.selectCountOf().from(UserInfoDao.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserInfoDao model) {
    // A single condition, `id` equal to model.id, which exists uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
