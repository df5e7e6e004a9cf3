SELECT XMLELEMENT(NAME "class",
         XMLATTRIBUTES(c.class_name AS "name", c.parent_class_name AS "parent"),
         (SELECT XMLAGG(XMLELEMENT(NAME "property",
                    XMLATTRIBUTES(p.property_name AS "name", p.mof_data_type AS "type",
                                  CASE WHEN p.is_array = 'T' THEN 'true' ELSE 'false' END AS "array",
                                  p.is_primary_key AS "key", p.reference_class_name AS "reference"))
                    ORDER BY p.property_name)
            FROM dd_class_properties p
           WHERE p.class_name = c.class_name AND p.is_local = 'T'
             AND p.column_name NOT LIKE 'ESM\_%'))
  FROM dd_classes c
 WHERE c.class_name = ?
