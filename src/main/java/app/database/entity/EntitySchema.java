/*
 * Defines a fixed ObjectBox data model of eighteen entities and turns it into a store builder.
 * builder asks getModel for the model bytes, wraps them in a BoxStoreBuilder and registers one
 * entity info object per entity. getModel creates one ModelBuilder and passes it through each
 * build method in turn. Each build method opens an entity with model.entity, adds its fields with
 * their number and long pairs and flags, adds any relations, and closes it with entityDone. The
 * store identifies each entity, field, index and relation by its pair rather than by its name.
 * Several calls repeat pairs declared elsewhere: lastPropertyId, relation targets and the three
 * totals in getModel. Those copies have to change together with the pair they repeat.
 */
package app.database.entity;

import app.database.entity.info.MedicinePatEntityInfo;
import app.database.entity.info.MedicineSuggestionEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Describes eighteen entities and their fields as one fixed model and hands out a store builder
 * for it. Every build method takes the same model object and ends with entity.entityDone().
 * getModel calls all of them before the buffer is finished.
 */
public class EntitySchema {
    /**
     * Each field is made by entity.property and numbered by id(number, long). Within an entity the
     * numbers are unique, and entity.lastPropertyId repeats the highest one together with its long:
     * here 11, the description field.
     */
    private static void buildEntityAdvice(ModelBuilder model) {
        // model.entity opens Advice under the name the store uses for it. Every property and flags
        // call up to entityDone belongs to this entity.
        ModelBuilder.EntityBuilder entity = model.entity("Advice");
        // The pair (15, 5942999175527158238L) is repeated as the target of Disease "advices" and
        // Patient "adviceList", so a change here has to be made there too. Across all entities the
        // first arguments of entity.id run from 1 to 18 with none repeated.
        entity.id(15, 5942999175527158238L);
        entity.lastPropertyId(11, 5556745760266276768L);
        // Every entity creates its id field first and gives it number 1, so number 1 never belongs
        // to any other field.
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 5729469905349554433L);
        // Every id field is created as Long and gets the flag ID. No other field in the model
        // gets ID.
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 1949125296233337759L);
        // Apart from ids, fields created as Long, Int, Double or Bool get NOT_NULL. Fields created
        // as String get no flags, except tradeName in MedicineDb.
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("lastUsed", PropertyType.Long);
        flaggedProperty.id(3, 2928950655312708239L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        // The same variable is reused for the next field. Each builder is fully set up (id and
        // flags) before entity.property is called again, so the calls for one field always sit
        // together.
        flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(4, 6232454013174261400L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(5, 9153382113573636571L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(6, 5028684765433484517L);
        property = entity.property("type", PropertyType.String);
        property.id(7, 5264779250733161128L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(8, 8862381607628901359L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(9, 4850122951138401447L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("usageCounter", PropertyType.Long);
        flaggedProperty.id(10, 5731470364129459016L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("description", PropertyType.String);
        // This is the same pair as entity.lastPropertyId above. If a field with a higher number is
        // added, entity.lastPropertyId has to move with it.
        property.id(11, 5556745760266276768L);
        // entityDone closes Advice. getModel then opens AdvicePat on the same model object.
        entity.entityDone();
    }

    /**
     * Builds AdvicePat. Next to Advice it lacks lastUsed, usageCounter and description. Each field
     * the two share sits one number lower here: adminUid is 3 here and 4 in Advice, lastEditDate 8
     * here and 9 there.
     */
    private static void buildEntityAdvicePat(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("AdvicePat");
        // Pair 17 is the target of Patient's advices relation. Patient's adviceList points at
        // Advice's 15 instead.
        entity.id(17, 5680997122110262053L);
        // lastPropertyId repeats lastEditDate's pair, because number 8 is the highest field number
        // in this entity.
        entity.lastPropertyId(8, 4786223548402960959L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 6597037713965562017L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 8056734758594518635L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(3, 6304800448580627214L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(4, 8048018124018557931L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(5, 7470780920494226030L);
        property = entity.property("type", PropertyType.String);
        property.id(6, 6335551434391553021L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(7, 5845093869373236026L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(8, 4786223548402960959L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds Appointment. It starts with two String fields, date and topic, followed by the same
     * bookkeeping fields AdvicePat has after name. That puts adminUid at 4 and lastEditDate at 9,
     * the pair lastPropertyId repeats.
     */
    private static void buildEntityAppointment(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Appointment");
        // Pair 10 is the target of Patient's appointments relation, and no other relation points
        // here.
        entity.id(10, 4071986082764664104L);
        entity.lastPropertyId(9, 988396362501229949L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 2962195144122584582L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("date", PropertyType.String);
        property.id(2, 8645513031758710560L);
        property = entity.property("topic", PropertyType.String);
        property.id(3, 203316617492733002L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(4, 7322235428569007007L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(5, 3942849941404112633L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(6, 9121831022102603098L);
        property = entity.property("type", PropertyType.String);
        property.id(7, 3254229601225741396L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(8, 4022668306576703867L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(9, 988396362501229949L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds Disease. Its plain fields are numbered 1 to 9 and it has four relations. Relations
     * carry their own numbers and take no field number, so lastPropertyId stays at lastEditDate's
     * 9.
     */
    private static void buildEntityDisease(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Disease");
        // Pair 2 is the target of Patient's diseases relation. Patient links to Disease, and
        // Disease links on to Medicine, MedicineDis, Investigation and Advice.
        entity.id(2, 2837635855537453270L);
        entity.lastPropertyId(9, 7127386407116245018L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 6151853884027154302L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 562535073771762296L);
        property = entity.property("description", PropertyType.String);
        property.id(3, 5213312973225026465L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(4, 6691002195267633769L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(5, 3003622420207071525L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(6, 9062435132011975459L);
        property = entity.property("type", PropertyType.String);
        property.id(7, 5523795403803777382L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(8, 1260654153241973912L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(9, 7127386407116245018L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        // The arguments are the name, a relation number and its long, then the number and long of
        // the target's entity.id pair: 3 is Medicine, 12 MedicineDis, 13 Investigation and 15
        // Advice. Relation numbers here and in Patient together cover 1 to 16 with none repeated.
        entity.relation("medicines", 3, 7323923252774922391L, 3, 5686581396442906590L);
        entity.relation("disMedicines", 9, 3795887746128625895L, 12, 6858388285063982040L);
        entity.relation("investigations", 11, 6628591635345047661L, 13, 5267602801815877582L);
        entity.relation("advices", 14, 2766926965902730582L, 15, 5942999175527158238L);
        entity.entityDone();
    }

    /**
     * Builds Examination. It has the same fields as Advice minus description, so usageCounter,
     * number 10, is the last field and lastPropertyId repeats it. MedicineSuggestion repeats this
     * layout and numbering exactly.
     */
    private static void buildEntityExamination(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Examination");
        // Pair 14 is the target of Patient's examinationList relation. ExaminationPat, 16, is the
        // target of Patient's examinations.
        entity.id(14, 1288514990445253106L);
        entity.lastPropertyId(10, 92700182199137850L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 8386197832348130973L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 69112487515695824L);
        property = entity.property("lastUsed", PropertyType.Long);
        property.id(3, 8443821428124280439L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminUid", PropertyType.Long);
        property.id(4, 5412020615135385586L);
        property.flags(PropertyFlags.NOT_NULL);
        // Here property holds the NOT_NULL Long fields and stringProperty the String ones, unlike
        // the naming in most other methods. Only the builder from the latest entity.property call
        // is configured, so the variable names have no effect on the model.
        ModelBuilder.PropertyBuilder stringProperty = entity.property("adminName", PropertyType.String);
        stringProperty.id(5, 8713788391680238442L);
        stringProperty = entity.property("lastEditedBy", PropertyType.String);
        stringProperty.id(6, 8762249604013199858L);
        stringProperty = entity.property("type", PropertyType.String);
        stringProperty.id(7, 2650427439312975925L);
        property = entity.property("insertDate", PropertyType.Long);
        property.id(8, 8554843819254581593L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("lastEditDate", PropertyType.Long);
        property.id(9, 7954493142369175354L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("usageCounter", PropertyType.Long);
        property.id(10, 92700182199137850L);
        property.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds ExaminationPat with the same fields and numbers as AdvicePat, name 2 through
     * lastEditDate 8. Only the longs and the entity pair differ.
     */
    private static void buildEntityExaminationPat(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("ExaminationPat");
        entity.id(16, 5256156275219552927L);
        entity.lastPropertyId(8, 628163830122764355L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 1042124974782156687L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 1303657874236784842L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(3, 3170159982255178668L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(4, 2445070995085390013L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(5, 8228298423587789440L);
        property = entity.property("type", PropertyType.String);
        property.id(6, 3001760091461429931L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(7, 1906092043563736741L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(8, 628163830122764355L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds Investigation with the same nine fields and numbers as Disease, but no relations of
     * its own. Disease's investigations relation (number 11) and Patient's (number 10) both target
     * pair 13.
     */
    private static void buildEntityInvestigation(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Investigation");
        entity.id(13, 5267602801815877582L);
        entity.lastPropertyId(9, 1518697413322288276L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 3873816008725678111L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 3543014121574896154L);
        property = entity.property("description", PropertyType.String);
        property.id(3, 2825815882585130568L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(4, 1303825113921242531L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(5, 5807089518198141989L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(6, 7077693261383191029L);
        property = entity.property("type", PropertyType.String);
        property.id(7, 6640869886938191850L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(8, 1328263393855673588L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(9, 1518697413322288276L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds Medicine. It has four dose quantities, each with a meal String, and ends with medTime
     * and medType.
     */
    private static void buildEntityMedicine(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Medicine");
        // Pair 3 is the target of both medicines relations, in Disease and in Patient.
        entity.id(3, 5686581396442906590L);
        // Only 20 fields are declared, yet lastPropertyId is 23. The numbering jumps from
        // lastEditDate's 18 to medTime's 22, and medType's 23 is the highest.
        entity.lastPropertyId(23, 3437244858840986140L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 711249700721346745L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 8521884539250679169L);
        property = entity.property("note", PropertyType.String);
        property.id(3, 5587753460774415576L);
        property = entity.property("prescription", PropertyType.String);
        property.id(4, 5627086194904155627L);
        // The four quant fields are created as Int, while adminUid and the two dates use Long. Both
        // kinds get NOT_NULL.
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("quantMorn", PropertyType.Int);
        flaggedProperty.id(5, 4820023456183980684L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        // Each quantity is followed by its meal field, so the numbers alternate: quantMorn 5,
        // mealMorn 6, quantNoon 7, mealNoon 8, and so on to mealNight 12.
        property = entity.property("mealMorn", PropertyType.String);
        property.id(6, 5383019504365126896L);
        flaggedProperty = entity.property("quantNoon", PropertyType.Int);
        flaggedProperty.id(7, 591402311349249910L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("mealNoon", PropertyType.String);
        property.id(8, 7867509695787159877L);
        flaggedProperty = entity.property("quantEvening", PropertyType.Int);
        flaggedProperty.id(9, 8883787204933261484L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("mealEvening", PropertyType.String);
        property.id(10, 7982877357112608282L);
        flaggedProperty = entity.property("quantNight", PropertyType.Int);
        flaggedProperty.id(11, 7145220995170009209L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("mealNight", PropertyType.String);
        property.id(12, 7873928944785060040L);
        flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(13, 3900783432982946826L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(14, 6387859353897653496L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(15, 5346451598591926480L);
        property = entity.property("type", PropertyType.String);
        property.id(16, 1714073003974476438L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(17, 5132491062603426758L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(18, 8039714483138978902L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        // No field of Medicine carries number 19, 20 or 21, so medTime follows lastEditDate with
        // 22.
        property = entity.property("medTime", PropertyType.String);
        property.id(22, 8182172557057014058L);
        property = entity.property("medType", PropertyType.String);
        property.id(23, 3437244858840986140L);
        entity.entityDone();
    }

    /**
     * Builds MedicineDb, a list of medicines described by generic and trade names, a url,
     * manufacturer, indication and dosage.
     */
    private static void buildEntityMedicineDb(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("MedicineDb");
        // No entity.relation call in this model targets pair 5, and no Relation field names
        // MedicineDb.
        entity.id(5, 4037943077275312277L);
        entity.lastPropertyId(10, 4880012675594177392L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 6645701195107416059L);
        idProperty.flags(PropertyFlags.ID);
        // Every field here except id and insertDate is a String. insertDate, at 10, is therefore
        // the only field with NOT_NULL.
        ModelBuilder.PropertyBuilder property = entity.property("genName", PropertyType.String);
        property.id(2, 5137665998693471070L);
        property = entity.property("tradeName", PropertyType.String);
        property.id(3, 7144543986398302436L);
        // tradeName is the only String field that gets flags, and the only one besides
        // Record's recordTypeId with an index.
        property.flags(PropertyFlags.INDEX_HASH);
        // The pair (2, 6791124136414297241L) is lower than the pair getModel stores in
        // model.lastIndexId, which belongs to Record's recordTypeId.
        property.indexId(2, 6791124136414297241L);
        property = entity.property("url", PropertyType.String);
        property.id(4, 2426864607834861196L);
        property = entity.property("manufacturer", PropertyType.String);
        property.id(5, 9057067586970476589L);
        // Unlike every other entity, lastEditDate here is created as String. insertDate takes the
        // last number, 10, which entity.lastPropertyId repeats.
        property = entity.property("lastEditDate", PropertyType.String);
        property.id(6, 6376908424961816565L);
        property = entity.property("indication", PropertyType.String);
        property.id(7, 624251793542428023L);
        property = entity.property("dosage", PropertyType.String);
        property.id(8, 5961744682280317036L);
        property = entity.property("type", PropertyType.String);
        property.id(9, 6182446345108440098L);
        property = entity.property("insertDate", PropertyType.Long);
        property.id(10, 4880012675594177392L);
        property.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds MedicineDis. It drops Medicine's four meal fields and adds duration and period as
     * NOT_NULL Ints, so its fields run from 1 to 18 with no gaps. Pair 12 is the target of
     * Disease's disMedicines relation.
     */
    private static void buildEntityMedicineDis(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("MedicineDis");
        entity.id(12, 6858388285063982040L);
        entity.lastPropertyId(18, 8484407133169341427L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 2349098155503591531L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 6354355632891440434L);
        property = entity.property("note", PropertyType.String);
        property.id(3, 7607048933909471147L);
        property = entity.property("prescription", PropertyType.String);
        property.id(4, 4200129386158787143L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("quantMorn", PropertyType.Int);
        flaggedProperty.id(5, 1310096641701090237L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("quantNoon", PropertyType.Int);
        flaggedProperty.id(6, 5431763746403207215L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("quantEvening", PropertyType.Int);
        flaggedProperty.id(7, 6327551612206310310L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("quantNight", PropertyType.Int);
        flaggedProperty.id(8, 6412237399619080408L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        // duration and period take 9 and 10, where Medicine has quantEvening and mealEvening. A
        // number means nothing across entities, since numbers are only unique within one entity.
        flaggedProperty = entity.property("duration", PropertyType.Int);
        flaggedProperty.id(9, 8143606154054925330L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("period", PropertyType.Int);
        flaggedProperty.id(10, 7682641827487701815L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(11, 1032766104401043670L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(12, 2235823245650509843L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(13, 8255801178634550526L);
        property = entity.property("type", PropertyType.String);
        property.id(14, 1126464724731188452L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(15, 960069159069782323L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(16, 4803171904154775819L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        // medTime and medType take 17 and 18 here, against 22 and 23 in Medicine. Each entity
        // keeps its own numbering.
        property = entity.property("medTime", PropertyType.String);
        property.id(17, 2448632651582794980L);
        property = entity.property("medType", PropertyType.String);
        property.id(18, 8484407133169341427L);
        entity.entityDone();
    }

    /**
     * Builds MedicinePat with the same fields and numbers as MedicineDis, from id 1 to medType 18.
     * They differ only in the longs and in the entity pair: 11 here, the target of Patient's
     * patMedicines, and 12 there.
     */
    private static void buildEntityMedicinePat(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("MedicinePat");
        entity.id(11, 2408325071364355647L);
        entity.lastPropertyId(18, 806629091247675457L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 2158143735458518050L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 1395235031251387655L);
        property = entity.property("note", PropertyType.String);
        property.id(3, 4469673731281275606L);
        property = entity.property("prescription", PropertyType.String);
        property.id(4, 5569296400995707188L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("quantMorn", PropertyType.Int);
        flaggedProperty.id(5, 8867011170044298836L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("quantNoon", PropertyType.Int);
        flaggedProperty.id(6, 9101005254114007460L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("quantEvening", PropertyType.Int);
        flaggedProperty.id(7, 3747121373102204209L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("quantNight", PropertyType.Int);
        flaggedProperty.id(8, 8139496114642041282L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("duration", PropertyType.Int);
        flaggedProperty.id(9, 4361649310663318227L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("period", PropertyType.Int);
        flaggedProperty.id(10, 2582260164657861026L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(11, 4962563521254548711L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(12, 6986873043708388055L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(13, 5976974451547226002L);
        property = entity.property("type", PropertyType.String);
        property.id(14, 778747294679866712L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(15, 3573172939759817885L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(16, 5138913438638045848L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("medTime", PropertyType.String);
        property.id(17, 2384976129740694462L);
        property = entity.property("medType", PropertyType.String);
        property.id(18, 806629091247675457L);
        entity.entityDone();
    }

    /**
     * Builds MedicineSuggestion with the same fields and numbers as Examination, usageCounter 10
     * last. No relation in the model targets pair 18.
     */
    private static void buildEntityMedicineSuggestion(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("MedicineSuggestion");
        entity.id(18, 2586140700714009287L);
        entity.lastPropertyId(10, 1728351196924443203L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 3741030538429358109L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 122330574661728447L);
        property = entity.property("lastUsed", PropertyType.Long);
        property.id(3, 4088835054732844703L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminUid", PropertyType.Long);
        property.id(4, 6269073740263826977L);
        property.flags(PropertyFlags.NOT_NULL);
        ModelBuilder.PropertyBuilder stringProperty = entity.property("adminName", PropertyType.String);
        stringProperty.id(5, 1593638824132768311L);
        stringProperty = entity.property("lastEditedBy", PropertyType.String);
        stringProperty.id(6, 8645671191172425474L);
        stringProperty = entity.property("type", PropertyType.String);
        stringProperty.id(7, 6910984560208927689L);
        property = entity.property("insertDate", PropertyType.Long);
        property.id(8, 5953027347378553114L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("lastEditDate", PropertyType.Long);
        property.id(9, 6006760887339634644L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("usageCounter", PropertyType.Long);
        property.id(10, 1728351196924443203L);
        property.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds Patient, which holds twelve of the model's sixteen relations besides its own fields.
     * Most other entities are reached from here.
     */
    private static void buildEntityPatient(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Patient");
        entity.id(1, 5122161253192172662L);
        // lastPropertyId is 18, the number of examination. Fields are declared out of numeric
        // order (regNo, number 2, comes sixth), and no field uses 15 or 16, so the pair follows
        // the highest number, not the last call.
        entity.lastPropertyId(18, 8050002050511888031L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 8983283617540949610L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("date", PropertyType.String);
        property.id(3, 6726282567398547047L);
        property = entity.property("name", PropertyType.String);
        property.id(4, 7685065307693234170L);
        // age is Patient's only Int field. Like every Int in the model, it gets NOT_NULL.
        property = entity.property("age", PropertyType.Int);
        property.id(5, 6467187963883478535L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("sex", PropertyType.String);
        property.id(14, 5678119169798736400L);
        property = entity.property("regNo", PropertyType.String);
        property.id(2, 3469262836795320042L);
        property = entity.property("mobileNo", PropertyType.String);
        property.id(6, 7872821123296490970L);
        property = entity.property("email", PropertyType.String);
        property.id(7, 8609910365316681725L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(11, 454647681444482768L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(12, 3725427939237488192L);
        property = entity.property("lastEditedBy", PropertyType.String);
        property.id(13, 743103133312055768L);
        property = entity.property("type", PropertyType.String);
        property.id(8, 7653205448067972708L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(9, 51374564273643577L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(10, 6167229072337093322L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("note", PropertyType.String);
        property.id(17, 264932971371430534L);
        property = entity.property("examination", PropertyType.String);
        property.id(18, 8050002050511888031L);
        // Each relation's last pair is its target's entity.id pair. medicines points at Medicine
        // (3), as Disease's medicines does. adviceList points at Advice (15), advices at AdvicePat
        // (17), examinationList at Examination (14) and examinations at ExaminationPat (16).
        // Relation 16 is the highest in the model, and getModel repeats its pair in
        // model.lastRelationId.
        entity.relation("medicines", 1, 2173636830968928711L, 3, 5686581396442906590L);
        // diseases targets Disease, entity 2. The relation number and the target number happen to
        // both be 2 but are separate sequences.
        entity.relation("diseases", 2, 8193276279204132975L, 2, 2837635855537453270L);
        // reports targets Report, entity 4.
        entity.relation("reports", 4, 4279477314177902400L, 4, 8864649279493970029L);
        // records targets Record, entity 7. Record in turn links to RecordType through its own
        // recordTypeId field rather than a relation.
        entity.relation("records", 5, 2293055741935828059L, 7, 8174377329510233967L);
        // prescriptions targets Prescription, entity 9.
        entity.relation("prescriptions", 6, 4174959265861151828L, 9, 1185711480093046711L);
        // appointments targets Appointment, entity 10.
        entity.relation("appointments", 7, 3643004489157219598L, 10, 4071986082764664104L);
        // patMedicines targets MedicinePat, entity 11. Disease's disMedicines targets MedicineDis,
        // 12, which has the same layout.
        entity.relation("patMedicines", 8, 1882983933137395543L, 11, 2408325071364355647L);
        // investigations targets Investigation, 13, the same target as Disease's investigations.
        // Relation number 10 here and 11 there keep them apart.
        entity.relation("investigations", 10, 4500703857819307880L, 13, 5267602801815877582L);
        entity.relation("examinations", 12, 1600531621594049131L, 16, 5256156275219552927L);
        entity.relation("advices", 13, 5539366744850267568L, 17, 5680997122110262053L);
        entity.relation("adviceList", 15, 655609785416748870L, 15, 5942999175527158238L);
        entity.relation("examinationList", 16, 8039700419808222175L, 14, 1288514990445253106L);
        entity.entityDone();
    }

    /**
     * Builds Prescription, a file entry with name, uri and path plus adminUid, adminName and type.
     * Its fields run from 1 to insertDate's 8 without gaps. Pair 9 is the target of Patient's
     * prescriptions.
     */
    private static void buildEntityPrescription(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Prescription");
        // Prescription and Report have no lastEditedBy or lastEditDate, so entity.lastPropertyId
        // repeats the insertDate pair instead.
        entity.id(9, 1185711480093046711L);
        entity.lastPropertyId(8, 6341212444807715606L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 7775642892483633336L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 4874079157428892225L);
        property = entity.property("uri", PropertyType.String);
        property.id(3, 7518025018244860313L);
        property = entity.property("path", PropertyType.String);
        property.id(4, 3168545208355539069L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(5, 1612184785090508071L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(6, 7277850265255141575L);
        property = entity.property("type", PropertyType.String);
        property.id(7, 720000734146466364L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(8, 6341212444807715606L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds Profile. It has no adminUid, adminName, lastEditedBy or type. Its only non-String
     * fields besides id are the two NOT_NULL dates. doctorDesignation, number 11, is last, and no
     * relation targets pair 6.
     */
    private static void buildEntityProfile(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Profile");
        entity.id(6, 6509293010084427161L);
        entity.lastPropertyId(11, 4001733631232466630L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 6123893436597797725L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 1344605074834684088L);
        property = entity.property("logoUrl", PropertyType.String);
        property.id(3, 3868794411069898545L);
        property = entity.property("address", PropertyType.String);
        property.id(4, 9181749475430054332L);
        property = entity.property("phone", PropertyType.String);
        property.id(5, 1028461879446658849L);
        property = entity.property("email", PropertyType.String);
        property.id(6, 8121842697948722721L);
        property = entity.property("website", PropertyType.String);
        property.id(7, 1164575935667155547L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(8, 8950257838691364154L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        flaggedProperty = entity.property("lastEditDate", PropertyType.Long);
        flaggedProperty.id(9, 574092044807057285L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("doctorName", PropertyType.String);
        property.id(10, 415268215928887046L);
        property = entity.property("doctorDesignation", PropertyType.String);
        property.id(11, 4001733631232466630L);
        entity.entityDone();
    }

    /**
     * Builds Record. It is the only entity that links to another through a field instead of
     * entity.relation. That field, recordTypeId, therefore takes a field number, 10, and counts
     * toward lastPropertyId.
     */
    private static void buildEntityRecord(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Record");
        // Pair 7 is the target of Patient's records relation.
        entity.id(7, 8174377329510233967L);
        entity.lastPropertyId(10, 5279118622629096525L);
        // Record is the only entity that sets entity flags.
        entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 3355131259063667283L);
        idProperty.flags(PropertyFlags.ID);
        // Here date is created as Long and gets NOT_NULL, while Patient and Appointment create date
        // as String.
        ModelBuilder.PropertyBuilder property = entity.property("date", PropertyType.Long);
        property.id(2, 5659604991763012736L);
        property.flags(PropertyFlags.NOT_NULL);
        // amount is created as Double and isDeposit as Bool. These two types appear only in Record
        // and RecordType.
        property = entity.property("amount", PropertyType.Double);
        property.id(3, 3894631906329058893L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("isDeposit", PropertyType.Bool);
        property.id(4, 2581767565371353439L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("note", PropertyType.String);
        property.id(5, 3780185542334160065L);
        property = entity.property("urlInvoice", PropertyType.String);
        property.id(6, 1907452339839892854L);
        property = entity.property("type", PropertyType.String);
        property.id(7, 6304495270878016326L);
        property = entity.property("insertDate", PropertyType.Long);
        property.id(8, 1037283503713837906L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("lastEditDate", PropertyType.Long);
        property.id(9, 8306960222212614334L);
        property.flags(PropertyFlags.NOT_NULL);
        // relation to RecordType
        property = entity.property("recordTypeId", "RecordType", "recordType", PropertyType.Relation);
        // Number 10 with its long is also the entity.lastPropertyId pair above. This is the only
        // Relation field and the only one with a target entity and name; "RecordType" is the name
        // passed to model.entity in buildEntityRecordType.
        property.id(10, 5279118622629096525L);
        // The relation flags here, not the NOT_NULL used on plain fields. getModel copies the index
        // pair (3, 7880278194789278378L) into model.lastIndexId.
        property.flags(PropertyFlags.NOT_NULL | PropertyFlags.VIRTUAL | PropertyFlags.INDEXED
                | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO);
        property.indexId(3, 7880278194789278378L);
        entity.entityDone();
    }

    /**
     * Builds RecordType with a name, an amount, a type and the two dates, numbered 2 to 6, and no
     * adminUid. Record's recordTypeId names this entity by the string "RecordType", so renaming it
     * here means changing that argument as well.
     */
    private static void buildEntityRecordType(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("RecordType");
        entity.id(8, 6991220574121362592L);
        entity.lastPropertyId(6, 4885000059320366010L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 3129693534319995153L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("name", PropertyType.String);
        property.id(2, 2380470955594721849L);
        // amount is a NOT_NULL Double at number 3, the same type, flag and number as Record's
        // amount.
        property = entity.property("amount", PropertyType.Double);
        property.id(3, 3300929444034902884L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("type", PropertyType.String);
        property.id(4, 2285275704680880508L);
        property = entity.property("insertDate", PropertyType.Long);
        property.id(5, 3057685327655520763L);
        property.flags(PropertyFlags.NOT_NULL);
        property = entity.property("lastEditDate", PropertyType.Long);
        property.id(6, 4885000059320366010L);
        property.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    /**
     * Builds Report, the same shape as Prescription without name. Each shared field sits one
     * number lower, uri 2 through insertDate 7, where Prescription runs from uri 3 to insertDate
     * 8.
     */
    private static void buildEntityReport(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Report");
        // Pair 4 is the target of Patient's reports relation.
        entity.id(4, 8864649279493970029L);
        entity.lastPropertyId(7, 8811114448455788491L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", PropertyType.Long);
        idProperty.id(1, 6197977626377371587L);
        idProperty.flags(PropertyFlags.ID);
        ModelBuilder.PropertyBuilder property = entity.property("uri", PropertyType.String);
        property.id(2, 7614818858918296344L);
        property = entity.property("path", PropertyType.String);
        property.id(3, 6091794340218469869L);
        ModelBuilder.PropertyBuilder flaggedProperty = entity.property("adminUid", PropertyType.Long);
        flaggedProperty.id(4, 5188425769019943877L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        property = entity.property("adminName", PropertyType.String);
        property.id(5, 3453612687061287473L);
        property = entity.property("type", PropertyType.String);
        property.id(6, 5938605323205617427L);
        flaggedProperty = entity.property("insertDate", PropertyType.Long);
        flaggedProperty.id(7, 8811114448455788491L);
        flaggedProperty.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();
    }

    // Creates a store builder from the model, registered with the info of every entity.
    public static BoxStoreBuilder builder() {
        // getModel runs again on every call of builder, so each returned builder gets freshly
        // built model bytes.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(getModel());
        // Entity infos are registered in the same alphabetical order in which getModel builds the
        // entities, eighteen in all. A new entity needs both a build method called from getModel
        // and a line here.
        storeBuilder.entity(AdviceEntityInfo.__INSTANCE);
        storeBuilder.entity(AdvicePatEntityInfo.__INSTANCE);
        storeBuilder.entity(AppointmentEntityInfo.__INSTANCE);
        storeBuilder.entity(DiseaseEntityInfo.__INSTANCE);
        storeBuilder.entity(ExaminationEntityInfo.__INSTANCE);
        storeBuilder.entity(ExaminationPatEntityInfo.__INSTANCE);
        storeBuilder.entity(InvestigationEntityInfo.__INSTANCE);
        storeBuilder.entity(MedicineInfo.__INSTANCE);
        storeBuilder.entity(MedicineDbEntityInfo.__INSTANCE);
        storeBuilder.entity(MedicineDisEntityInfo.__INSTANCE);
        storeBuilder.entity(MedicinePatEntityInfo.__INSTANCE);
        storeBuilder.entity(MedicineSuggestionEntityInfo.__INSTANCE);
        storeBuilder.entity(PatientEntityInfo.__INSTANCE);
        storeBuilder.entity(PrescriptionEntityInfo.__INSTANCE);
        storeBuilder.entity(ProfileEntityInfo.__INSTANCE);
        storeBuilder.entity(RecordEntityInfo.__INSTANCE);
        storeBuilder.entity(RecordTypeEntityInfo.__INSTANCE);
        storeBuilder.entity(ReportInfo.__INSTANCE);
        // The builder is returned without calling build, so the caller can set further store
        // options before creating the store.
        return storeBuilder;
    }

    // Builds all entities into the model and returns it as a finished FlatBuffers buffer.
    private static byte[] getModel() {
        // A new ModelBuilder is made for each call, and no state is shared between calls.
        ModelBuilder model = new ModelBuilder();
        // Each of these three pairs is the highest of its kind in the model. 18 goes with
        // MedicineSuggestion's entity.id pair, 3 with Record's recordTypeId index pair, and 16 with
        // Patient's examinationList relation. When a higher entity, index or relation is added,
        // the matching pair here has to follow.
        model.lastEntityId(18, 2586140700714009287L);
        model.lastIndexId(3, 7880278194789278378L);
        model.lastRelationId(16, 8039700419808222175L);
        // Entities are built in order of their names, not their entity.id numbers; Patient, number
        // 1, is built thirteenth.
        buildEntityAdvice(model);
        buildEntityAdvicePat(model);
        buildEntityAppointment(model);
        buildEntityDisease(model);
        buildEntityExamination(model);
        buildEntityExaminationPat(model);
        buildEntityInvestigation(model);
        buildEntityMedicine(model);
        buildEntityMedicineDb(model);
        buildEntityMedicineDis(model);
        buildEntityMedicinePat(model);
        buildEntityMedicineSuggestion(model);
        buildEntityPatient(model);
        buildEntityPrescription(model);
        buildEntityProfile(model);
        buildEntityRecord(model);
        buildEntityRecordType(model);
        buildEntityReport(model);
        // model.build runs after the last entityDone, so every entity is complete. The resulting
        // bytes go straight into the BoxStoreBuilder constructor in builder.
        return model.build();
    }
}
